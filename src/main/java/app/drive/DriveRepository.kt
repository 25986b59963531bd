package app.drive

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.drive.model.DriveFileItem
import app.drive.DownloadProgress as DownloadProgressCallback

/** The Google Drive operations the screens use; GoogleDriveRepository is the one implementation. */
interface DriveRepository {
    suspend fun authorize(): AuthResult
    suspend fun handleAuthResult(intent: Intent): AuthResult
    suspend fun requestSignIn(activity: FragmentActivity): Result<Boolean>
    suspend fun signOut()
    suspend fun downloadFile(fileId: String, destinationPath: String, progressCallback: DownloadProgressCallback): Result<String>
    suspend fun createFolderIfNotExist(name: String, parentId: String?): Result<String?>
    suspend fun uploadFile(filePath: String, mimeType: String, parentId: String?): Result<DriveFileItem>
}

/** Progress of one download: bytes written so far, total bytes (0 when unknown). */
typealias DownloadProgress = (Long, Long) -> Unit
