/*
 * Switches to the main dispatcher and runs GlideThumbnailJob with the holder and the fetched
 * thumbnail bytes.
 */
package app.dropbox.actions

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MainThreadBytesTask(private val holder: FileItemViewHolder, private val data: ByteArray) {
    suspend operator fun invoke() {
        withContext(Dispatchers.Main) {
            GlideThumbnailJob(holder, data)()
        }
    }
}
