/*
 * Handles a tap on a Dropbox list item: type 0 opens folders, and any other type toggles
 * selection. Both paths write straight into the fragment's view model state.
 */
package app.dropbox.actions

import com.quaravex.file_recovery_manager.features.backup.dropbox.DropBoxFragment
import com.quaravex.file_recovery_manager.features.backup.dropbox.DropBoxViewModel
import app.models.DownloadItem

class DropBoxFileClickHandler(
    private val callback: DropBoxFragment,
    private val type: Int,
) :
    Function1<DownloadItem, Unit> {
    override fun invoke(file: DownloadItem) {
        when (type) {
            0 -> {
                if (file.isFolder) {
                    val vm: DropBoxViewModel = callback.viewModel

                    // The root "/" becomes an empty path, and the old current path is pushed onto
                    // pathStack so going back can pop it. A file that is not a folder is ignored.
                    val newPath = if (file.path == "/") "" else file.path
                    vm.currentFolder.value = vm.currentFolder.value.copy(
                        currentPath = newPath,
                        pathStack = vm.currentFolder.value.pathStack +
                            vm.currentFolder.value.currentPath
                    )

                    vm.navigateToPath(newPath)
                }
            }

            else -> {
                val vm = callback.viewModel
                // Every item whose id matches is flipped, so duplicate ids toggle together.
                vm.selectableItems.value = vm.selectableItems.value.map { item ->
                    if (item.id == file.id) {
                        item.copy(isSelected = !item.isSelected)
                    } else {
                        item
                    }
                }

                // update selection
                val currentSelected =
                    vm.selectableItems.value.filter { it.isSelected }
                // With 3 items and 3 selected, isSelectionMode below is true; with 2 of 3
                // selected, or with an empty list, it is false.
                vm.selection.value = currentSelected

                // true when every item is selected
                vm.isSelectionMode.value =
                    !(vm.selection.value.size != vm.selectableItems.value.size || vm.selectableItems.value.isEmpty())
            }

        }
    }
}
