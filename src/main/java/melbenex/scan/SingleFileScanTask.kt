/*
 * Runs the single-file save on the IO dispatcher and keeps the progress display up for at least
 * three seconds. It then sets progress to ScanIdle.
 */
package melbenex.scan

import com.quaravex.file_recovery_manager.features.melbenex.file_recovering.FileRecoveringViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.io.File
import app.recovery.state.ScanIdle

class SingleFileScanTask(
    private val viewModel: FileRecoveringViewModel,
    private val file: File,
    private val typeName: String
) {
    suspend fun run() {
        try {
            val startTime = System.currentTimeMillis()

            // Shows 0 of 1 before any work starts.
            viewModel.mutableProgress.value = ScanProgress(0, 1)

            withContext(Dispatchers.IO) {
                SingleFileInfoTask(viewModel, file, typeName).run()
            }

            // Keep the progress visible for a minimum amount of time
            val elapsed = System.currentTimeMillis() - startTime
            val minTime = 3000L
            if (elapsed < minTime) {
                // For example, a save that takes 800 ms adds a 2200 ms wait.
                delay(minTime - elapsed)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // This runs on success and on failure alike.
            viewModel.mutableProgress.value = ScanIdle
        }
    }
}
