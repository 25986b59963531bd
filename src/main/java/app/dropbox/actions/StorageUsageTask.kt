/*
 * Fetches Dropbox space usage and writes a "used / total" string into storageInfo, with both sizes
 * formatted by UiHelpers.formatFileSize. Only allocation tag 1 is accepted. Every other tag, a
 * SpaceError or any thrown exception leaves storageInfo set to the localized unknown text.
 */
package app.dropbox.actions

import app.sync.SpaceError
import app.sync.SpaceSuccess
import app.sync.spaceUsageFetcher
import app.ui3.UiHelpers
import com.quaravex.file_recovery_manager.features.backup.dropbox.DropBoxViewModel
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import kotlinx.coroutines.withContext

class StorageUsageTask(
    private val viewModel: DropBoxViewModel
) {
    suspend fun execute() {
        try {
            val appgraph = viewModel.appGraph.get()
            val result = withContext(appgraph.coroutineContext) {
                appgraph.spaceUsageFetcher()
            }

            when (result) {
                is SpaceSuccess -> {
                    val usage = result.spaceUsage
                    val used = usage.used
                    val allocation = usage.allocation
                    // Chỉ chấp nhận loại INDIVIDUAL; loại khác ném lỗi và rơi vào nhánh catch
                    if (allocation.tag != 1) {
                        // Only reached when the tag is not 1, so the "INDIVIDUAL" branch never
                        // runs here. Tags outside 1 to 3 throw NullPointerException, and either
                        // throw ends in the catch block below.
                        val tagName = when (allocation.tag) {
                            1 -> "INDIVIDUAL"
                            2 -> "TEAM"
                            3 -> "OTHER"
                            else -> throw NullPointerException()
                        }
                        throw IllegalStateException("Invalid tag: required Tag.INDIVIDUAL, but was Tag.$tagName")
                    }
                    // A missing individual allocation gives a total of 0.
                    val total = allocation.individual?.allocated ?: 0L

                    // Sử dụng UiHelpers.formatFileSize
                    val usedFormatted = UiHelpers.formatFileSize(used)
                    val totalFormatted = UiHelpers.formatFileSize(total)
                    viewModel.storageInfo.value = "$usedFormatted / $totalFormatted"
                }
                is SpaceError -> {
                    viewModel.storageInfo.value = viewModel.context.getString(R.string.unknown)
                }
            }
        } catch (e: Exception) {
            // Each failure, including a rejected allocation tag, shows the same unknown text as
            // SpaceError.
            viewModel.storageInfo.value = viewModel.context.getString(R.string.unknown)
        }
    }
}
