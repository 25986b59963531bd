package app.ui2

import android.widget.Toast
import app.drive2.ErrorState
import app.drive2.GoogleDriveConnected
import app.drive2.LoadingState
import app.dropbox.actions.DropBoxConnected
import app.dropbox.actions.DropBoxLoading
import binding.CloudStorageBinding
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.quaravex.file_recovery_manager.features.backup.backup.CloudStorageFragment

/**
 * The cloud hub's Google Drive status label, per Drive UI state: signed in, signing in, or not
 * signed in (an error also shows its message).
 */
class AuthErrorState(private val fragment: CloudStorageFragment) : suspend (Any?) -> Unit {
    override suspend fun invoke(state: Any?) {
        val label = (fragment.binding as CloudStorageBinding).googleState
        label.text = fragment.getString(
            when (state) {
                is GoogleDriveConnected -> R.string.signed_in
                is LoadingState -> R.string.signing_in
                else -> R.string.not_signed_in
            }
        )
        if (state is ErrorState) Toast.makeText(fragment.context, state.message, Toast.LENGTH_SHORT).show()
    }
}

/** The cloud hub's Dropbox status label, per account state. */
class FileTypeSwitchMap(private val fragment: CloudStorageFragment) : suspend (Any?) -> Unit {
    override suspend fun invoke(state: Any?) {
        (fragment.binding as CloudStorageBinding).dropBoxState.text = fragment.getString(
            when (state) {
                is DropBoxConnected -> R.string.signed_in
                is DropBoxLoading -> R.string.signing_in
                else -> R.string.not_signed_in
            }
        )
    }
}
