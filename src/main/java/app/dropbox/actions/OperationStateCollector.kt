/*
 * Turns each OperationState into UI updates. Download progress is shown in a FileOperationDialog
 * bottom sheet, which is found again by its tag or created once. Progress updates are throttled,
 * and the shared lastUpdate reference holds the time of the last update that was drawn. Success
 * and error dismiss the sheet through DropBoxFragment.dismissBottomSheet and show a toast. Both
 * hide `binding.n`, while downloading and idle show it.
 */
package app.dropbox.actions

import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.dialogs.FileOperationDialog
import com.quaravex.file_recovery_manager.features.backup.dropbox.DropBoxFragment
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import kotlin.jvm.internal.Ref

class OperationStateCollector(
    private val fragment: DropBoxFragment,
    private val lastUpdate: Ref.LongRef,
) {
    suspend fun emit(it: OperationState) {
        when (it) {
            is DownloadingState -> {
                val currentTime = System.currentTimeMillis()
                // Updates arrive at most every 100 ms. With lastUpdate at 1000, an update at 1050
                // is dropped and one at 1100 is drawn.
                if (currentTime - lastUpdate.element >= 100L) {
                    // Reusing the sheet found by its tag, for example after the fragment is
                    // recreated, keeps a second dialog from being shown.
                    val existing = fragment.childFragmentManager.findFragmentByTag("file_operation_dialog") as? FileOperationDialog
                    if (existing != null) {
                        fragment.bottomSheet = existing
                    } else if (fragment.bottomSheet == null) {
                        // An empty current path is shown as the home label in the dialog's source
                        // field.
                        val fromPath = fragment.viewModel.currentFolderFlow.value.currentPath.ifEmpty {
                            fragment.getString(R.string.home)
                        }
                        val toPath = fragment.viewModel.currentPathFlow.value
                        fragment.bottomSheet = FileOperationDialog().apply {
                            arguments = Bundle().apply {
                                putString("from_file", fromPath)
                                putString("to_mail", toPath)
                            }
                            this.listener = FileOperationDialogAdapter(fragment)
                            show(fragment.childFragmentManager, "file_operation_dialog")
                        }
                    }
                    fragment.bottomSheet?.let { sheet ->
                        if (sheet.isAdded) {
                            sheet.updateProgress(it.progress, it.total, it.numberProgress, it.title, it.fileName)
                            // The timestamp advances only when the sheet is attached. While it is
                            // not yet added, the next emission tries again without waiting 100 ms.
                            lastUpdate.element = currentTime
                        }
                    }
                    fragment.binding.n.visibility = View.VISIBLE
                }
            }
            is SuccessState -> {
                fragment.binding.n.visibility = View.GONE
                DropBoxFragment.dismissBottomSheet(fragment)
                // A success state without a message only dismisses the sheet and shows no toast.
                it.message?.let { message ->
                    Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
                }
            }
            is ErrorState -> {
                DropBoxFragment.dismissBottomSheet(fragment)
                fragment.binding.n.visibility = View.GONE
                Toast.makeText(fragment.requireContext(), it.message, Toast.LENGTH_LONG).show()
            }
            IdleState -> {
                fragment.binding.n.visibility = View.VISIBLE
            }
        }
    }
}
