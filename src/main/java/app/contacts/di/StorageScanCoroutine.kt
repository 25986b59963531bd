/*
 * Scans storage via fileRepository only below Android 11, or when all-files access to external
 * storage is granted.
 */
package app.contacts.di

import android.os.Build
import android.os.Environment
import com.quaravex.file_recovery_manager.MyApplication

internal suspend fun MyApplication.startStorageScan() {
  if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R || Environment.isExternalStorageManager(Environment.getExternalStorageDirectory())) {
    fileRepository.scanStorage()
  }
}
