/*
 * Turns each storage-operation status into screen updates. Success and error hide the progress
 * bar, dismiss the bottom sheet through GoogleDriveFragment.dismissBottomSheet and toast a
 * message. Loading only shows the bar. Downloading shows the bar and drives a FileOperationDialog,
 * which is held in fragment.bottomSheet and reused from that field or from its fragment tag.
 * Progress pushes share fragment.lastActionTime2 and fragment.retryDelay as a throttle.
 */
package app.drive2

import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.ui.binding.GoogleDriveBinding
import com.quaravex.file_recovery_manager.features.backup.google.GoogleDriveFragment
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import app.drive2.DriveOperationCancel as FileOperationListener
import app.dialogs.FileOperationDialog
import app.drive2.LoadingState as LoadingState2

class FileOperationEventHandler(
    private val fragment: GoogleDriveFragment
) {
    suspend fun handle(
        status: UnknownAuthStatus
    ) {
        val binding = fragment.getBinding() as GoogleDriveBinding

        when (status) {
            is SuccessState -> {
                binding.progressBar.visibility =
                    View.GONE
                GoogleDriveFragment.dismissBottomSheet(fragment)
                // A success message is optional and a null one shows nothing, while an error
                // always toasts its message for the longer duration.
                status.message?.let { message ->
                    Toast.makeText(
                        fragment.requireContext(),
                        message,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            is ErrorState -> {
                binding.progressBar.visibility =
                    View.GONE
                GoogleDriveFragment.dismissBottomSheet(fragment)

                Toast.makeText(
                    fragment.requireContext(),
                    status.message,
                    Toast.LENGTH_LONG
                ).show()
            }

            is DownloadingState -> {
                binding.progressBar.visibility =
                    View.VISIBLE

                // elapsedRealtime is monotonic, so wall-clock changes do not upset the throttle
                // below.
                val currentTime =
                    android.os.SystemClock.elapsedRealtime()

                // Reuse a dialog restored by the fragment manager, otherwise show a new one
                (fragment.childFragmentManager
                    .findFragmentByTag(
                        "file_operation_dialog"
                    ) as? FileOperationDialog)

                    ?.let { dialog ->
                        fragment.bottomSheet = dialog
                    }
                    ?: run {
                        // A dialog is created only when none is held. A held dialog that is not
                        // yet findable by tag is left as it is.
                        if (fragment.bottomSheet == null) {
                            // An empty file name falls back to the localized home label.
                            val folderName =
                                status.fileName
                                    .takeIf { it.isNotEmpty() }
                                    ?: fragment.getString(R.string.home)

                            // With no signed-in user or no email, the dialog gets an empty
                            // destination address.
                            val userEmail =
                                fragment.auth.currentUser?.email
                                    ?: ""

                            fragment.bottomSheet =
                                FileOperationDialog().apply {
                                    arguments = Bundle().apply {
                                        putString(
                                            "from_file",
                                            folderName
                                        )

                                        putString(
                                            "to_mail",
                                            userEmail
                                        )
                                    }

                                    this.listener =
                                        FileOperationListener(fragment)

                                    // This tag must match the findFragmentByTag lookup above, or a
                                    // dialog restored after recreation would not be picked up
                                    // again.
                                    show(
                                        fragment.childFragmentManager,
                                        "file_operation_dialog"
                                    )
                                }
                        }
                    }
                // Throttle progress updates to the dialog
                if (
                    currentTime - fragment.lastActionTime2 >=
                    fragment.retryDelay
                ) {
                    // Updates go out at most once per retryDelay milliseconds. With retryDelay 500
                    // and the last update at 10000, a status at 10300 is dropped and one at 10500
                    // is sent. A dialog not yet added skips the update and keeps the old
                    // timestamp, so the next status tries again.
                    fragment.bottomSheet
                        ?.takeIf { it.isAdded }
                        ?.let { dialog ->
                            dialog.updateProgress(
                                status.progress,
                                status.total,
                                status.numberProgress,
                                status.title,
                                status.fileName
                            )

                            fragment.lastActionTime2 =
                                currentTime
                        }
                }
            }

            is LoadingState2 -> {
                binding.progressBar.visibility =
                    View.VISIBLE
            }
        }
    }
}
