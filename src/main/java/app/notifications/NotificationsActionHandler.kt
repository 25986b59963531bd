/*
 * Runs one action on the notifications screen, chosen by the index given at construction, on the
 * item passed to invoke.
 */
package app.notifications

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import com.quaravex.file_recovery_manager.features.notifications.NotificationsFragment
import app.storage.entity.NotificationEntity
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import kotlinx.coroutines.launch
import unnamed.SocialApp

class NotificationsActionHandler(
    private val fragment: NotificationsFragment,
    private val clickNo: Int
) : (Any?) -> Unit {

    override fun invoke(item: Any?) {
        // The item's type depends on the index: a NotificationEntity for 1 to 3, a Boolean for 4
        // and a SocialApp for any other value above 0; an item of another type makes the cast
        // throw.
        when (clickNo) {
            0 -> {
                fragment.logEvent("select", "select_app")
            }
            1 -> {
                val app = item as NotificationEntity
                val viewModel = fragment.viewModel
                // The delete runs in viewModelScope, so it is not tied to the fragment, and the
                // event is logged without waiting for it.
                viewModel.viewModelScope.launch {
                    viewModel.deleteNotification(app)
                }
                fragment.logEvent("click", "btn_delete")
            }
            2 -> {
                val app = item as NotificationEntity
                fragment.logEvent("click", "btn_copy_text")
                val cm =
                    fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Title and body are joined by a newline only when the title is non-empty; for
                // example, title "Hi" and body "There" give "Hi\nThere", and an empty title gives
                // "There".
                val textToCopy = StringBuilder().let {
                    val title = app.title
                    if (title.isNotEmpty()) it.append(title).append("\n")
                    val body = app.content
                    if (body.isNotEmpty()) it.append(body)
                    it
                }.toString()
                cm.setPrimaryClip(ClipData.newPlainText("notification_text", textToCopy))
                val msg: String = fragment.getString(R.string.text_copied)
                fragment.context?.let {
                    Toast.makeText(it, msg, Toast.LENGTH_SHORT).show()
                }
            }
            3 -> {
                val app = item as NotificationEntity
                // A null picture saves nothing and shows no toast; any exception from saving shows
                // the download_fail message instead.
                try {
                    app.picture?.let {
                        NotificationsFragment.saveImage(fragment, it)
                    }
                } catch (e: Exception) {
                    Toast.makeText(
                        fragment.context,
                        fragment.getString(R.string.download_fail),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            4 -> {
                // Only true calls selectApp with an empty string; false does nothing.
                val isEnabled = item as Boolean
                if (isEnabled) {
                    fragment.viewModel.selectApp("")
                    println("Refreshing data...")
                }
            }

            else -> {
                // The chosen app is selected by its package name.
                val app = item as SocialApp
                fragment.logEvent("select", "select_app")
                fragment.viewModel.selectApp(app.packageName)
            }
        }
    }
}
