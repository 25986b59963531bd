/*
 * Runs the selected-files scan on the IO dispatcher and keeps the progress display up for at least
 * three seconds in total. At the end it sets progress to ScanIdle, whatever happened.
 */
package melbenex.scan

import com.quaravex.file_recovery_manager.data.repository.FileType
import com.quaravex.file_recovery_manager.features.melbenex.file_recovering.FileRecoveringViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import app.recovery.state.ScanIdle

class TimedScanTask(
    private val viewModel: FileRecoveringViewModel,
    private val progressFlow: MutableStateFlow<List<Any>>,
    private val type: FileType?
) {
    suspend fun run() {
        try {
            val startTime = System.currentTimeMillis()

            withContext(Dispatchers.IO) {
                // While it runs, the selected-files task publishes its own per-file progress.
                SelectedFilesScanTask(progressFlow, viewModel, type).run()
            }

            // Keep the progress visible for a minimum amount of time
            val elapsed = System.currentTimeMillis() - startTime
            val minTime = 3000L
            if (elapsed < minTime) {
                // Ten files already take about five seconds because of their 500 ms pauses, so no
                // extra wait is added.
                delay(minTime - elapsed)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            viewModel.mutableProgress.value = ScanIdle
        }
    }
}
