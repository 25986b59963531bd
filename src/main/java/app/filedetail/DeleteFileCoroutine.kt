/*
 * Removes a file's database entry and then the file itself on the IO dispatcher, publishing
 * DeleteSuccess or an ErrorState with the failure text.
 */
package app.filedetail

import app.files.dao.deleteFile

import com.quaravex.file_recovery_manager.features.melbenex.detail.FileDetailViewModel
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun FileDetailViewModel.deleteFileCoroutine(file: File) {
    try {
        fileRepository.fileDao.deleteFile(file.path)
        // File.delete reports failure by returning false rather than throwing, hence the separate
        // error branch outside the catch.
        val result = withContext(Dispatchers.IO) { file.delete() }
        if (result) {
            mutableState.value = DeleteSuccess
        } else {
            mutableState.value = ErrorState(context.getString(R.string.delelte_fail))
        }
    } catch (e: Exception) {
        mutableState.value = ErrorState("${context.getString(R.string.delelte_fail)}: ${e.message}")
    }
}
