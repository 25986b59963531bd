/*
 * Reloads the listing of one folder through folderMetadataFetcher and sorts the entries. It stores
 * the sorted entries in files and merges their selectable forms into selectableItems. The merge
 * drops items that are gone and appends new ones, leaving kept items where they were.
 */
package app.dropbox.actions

import app.callbacks.ItemOrderComparator
import app.notifications.AppComparator
import app.sync.ExceptionResult
import app.sync.folderMetadataFetcher
import app.sync.ValueResult
import com.quaravex.file_recovery_manager.features.backup.dropbox.DropBoxViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

class FileListRefreshTask(
    private val viewModel: DropBoxViewModel,
    private val folderPath: String
) {
    suspend fun execute() {
        try {
            // operationState is reset first, so a swallowed cancellation leaves it at IdleState.
            viewModel.operationState.value = IdleState

            // Lấy AppGraph từ viewModel
            val appgraph = viewModel.appGraph.get()

            val result = withContext(appgraph.coroutineContext) {
                appgraph.folderMetadataFetcher(folderPath)
            }

            when (result) {
                is ValueResult -> {
                    val files = result.value.entries

                    val sortedFiles =
                        files.sortedWith(ItemOrderComparator(AppComparator(7), 1))
                    // Gọi utility function
                    val newItems = sortedFiles.map { it.toSelectableItem() }
                    val existingItems = viewModel.selectableItems.value
                    // Chỉ thêm mới & xóa cũ, không move
                    val toAdd = newItems.filterNot { it in existingItems }
                    val toRemove = existingItems.filterNot { it in newItems }
                    val updatedList = existingItems.toMutableList()
                    updatedList.removeAll(toRemove)
                    updatedList.addAll(toAdd)

                    viewModel.files.value = sortedFiles
                    viewModel.selectableItems.value = updatedList
                    viewModel.operationState.value = SuccessState(null)
                }

                is ExceptionResult -> {
                    viewModel.operationState.value = ErrorState("${result.exception.message}")
                }
            }
        } catch (_: CancellationException) {
            // Bỏ qua khi bị hủy
        } catch (e: Exception) {
            // Other exceptions become an ErrorState. CancellationException is caught first and
            // produces no state change.
            viewModel.operationState.value = ErrorState("${e.message}")
        }
    }
}
