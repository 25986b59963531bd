/*
 * Runs ContactLoadTask over the app's contactRepository on the IO dispatcher; exceptions are
 * printed instead of reaching the caller.
 */
package app.contacts.di

import app.drive.ContactLoadTask
import com.quaravex.file_recovery_manager.MyApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MyApplication.startContactScan() {
  try {
    withContext(context = Dispatchers.IO) {
      ContactLoadTask(contactRepository).run()
    }
  } catch (e: Exception) {
    e.printStackTrace()
  }
}
