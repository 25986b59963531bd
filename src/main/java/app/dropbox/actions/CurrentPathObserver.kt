/*
 * Turns each current-folder value from the view model into a colored breadcrumb and puts it in the
 * fragment's text view `binding.r`. Because it uses collectLatest, a newer path cancels any
 * unfinished handling of an older one.
 */
package app.dropbox.actions

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import com.quaravex.file_recovery_manager.features.backup.dropbox.DropBoxFragment
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import kotlinx.coroutines.flow.collectLatest

class CurrentPathObserver(private val fragment: DropBoxFragment) {
    suspend operator fun invoke() {
        fragment.viewModel.currentFolderFlow.collectLatest { data ->
            val path = data.currentPath
            // While the fragment has no context, the emission is skipped and the breadcrumb keeps
            // its previous text.
            fragment.context?.let { ctx ->
                val homeText = fragment.getString(R.string.home)
                // An empty path and "/" both mean the root, so only the home label is shown, in
                // the background-contrast color.
                val spannable = if (path.isEmpty() || path == "/") {
                    SpannableString(homeText).apply {
                        setSpan(
                            ForegroundColorSpan(ctx.getColor(R.color.onBackground)),
                            0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                } else {
                    // Each slash becomes " > ". With a 4-character home label and path "/a/b", the
                    // result is label + "  > a > b", 13 characters in all.
                    val fullPath = "$homeText ${path.replace("/", " > ")}"
                    SpannableString(fullPath).apply {
                        setSpan(
                            ForegroundColorSpan(ctx.getColor(R.color.onBackground)),
                            0, homeText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // The highlight starts at homeText.length + 1, which skips the space after
                        // the label. In the example above it covers characters 5 to 13.
                        setSpan(
                            ForegroundColorSpan(ctx.getColor(R.color.primary)),
                            homeText.length + 1, fullPath.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
                fragment.binding.r.text = spannable
            }
        }
    }
}
