/*
 * Handles clicks on the file detail screen, with the constructor's action id choosing what
 * happens: start recovery and open the recovering screen, share via a chooser, confirm deletion in
 * a dialog, navigate up, or otherwise open the image viewer. Path and type come from the host
 * fragment's navigation arguments.
 */
package app.filedetail

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.FileProvider
import app.dialogs.DeleteFileDialog
import androidx.navigation.fragment.NavHostFragment
import com.quaravex.file_recovery_manager.data.repository.FileType
import com.quaravex.file_recovery_manager.features.melbenex.detail.FileDetailFragment
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import java.io.File

internal class FileDetailClickListener(
    private val host: FileDetailFragment,
    private val actionId: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (actionId) {
            ACTION_RECOVERY -> {
                host.fileRecoveringViewModel.startRecovery(
                    File(host.args.imagePath),
                    host.args.fileType,
                )
                // Only "IMAGE" maps to FileType.IMAGE, so "VIDEO" and any unknown type string are
                // both sent to the recovering screen as VIDEO.
                NavHostFragment.findNavController(host).navigate(
                    ActionFileDetailToRecovering(
                        when (host.args.fileType) {
                            "IMAGE" -> FileType.IMAGE
                            else -> FileType.VIDEO
                        },
                    ),
                )
                host.trackEvent("click", "btn_recovery")
            }
            ACTION_SHARE -> shareFile()
            ACTION_DELETE -> {
                DeleteFileDialog().apply {
                    // Inside apply, this refers to the dialog, so the qualified label is needed to
                    // hand the host fragment to the delete listener.
                    callback = DeleteListener(this@FileDetailClickListener.host)
                    show(this@FileDetailClickListener.host.childFragmentManager, "")
                }
                host.trackEvent("click", "btn_delete")
            }
            ACTION_TOOLBAR_BACK -> NavHostFragment.findNavController(host).navigateUp()
            else -> {
                // Opens the image viewer for the current file
                val navController = NavHostFragment.findNavController(host)
                // A null path throws IllegalArgumentException before navigating, so the viewer
                // always receives a non-null "imagePath" string.
                val imagePath = host.args.imagePath
                    ?: throw IllegalArgumentException(
                        "Argument \"imagePath\" is marked as non-null but was passed a null value."
                    )
                val bundle = Bundle()
                bundle.putString("imagePath", imagePath)
                navController.navigate(R.id.action_fileDetail_to_imageViewer, bundle, null)
            }
        }
    }

    private fun shareFile() {
        val file = File(host.args.imagePath)
        // The authority is the package name plus ".provider", and getUriForFile throws unless a
        // FileProvider with that authority is declared in the manifest.
        val uri = FileProvider.getUriForFile(
            host.requireContext(),
            "${host.requireContext().packageName}.provider",
            file,
        )
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = when (host.args.fileType) {
                "IMAGE" -> "image/*"
                "VIDEO" -> "video/*"
                else -> "*/*"
            }
            putExtra(Intent.EXTRA_STREAM, uri)
            // Without this flag the receiving app would have no permission to read the shared
            // content URI.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        host.startActivity(Intent.createChooser(intent, host.getString(R.string.share_via)))
        host.trackEvent("click", "btn_share")
    }

    /**
     * Action ids that callers pass to the constructor; any other value falls through to opening
     * the image viewer.
     */
    private companion object {
        const val ACTION_RECOVERY = 0
        const val ACTION_SHARE = 1
        const val ACTION_DELETE = 2
        const val ACTION_TOOLBAR_BACK = 3
    }
}
