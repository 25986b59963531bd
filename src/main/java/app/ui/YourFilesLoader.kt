/*
 * For each file the view model reports as selected, runs a DatabaseTask of kind 1 on the
 * saved-file DAO. Each file gets its own Room transaction, so a failure stops the loop after the
 * earlier files have already committed.
 */
package app.ui

import app.core.di.DatabaseTask
import com.quaravex.file_recovery_manager.features.yourfiles.YourFilesViewModel
import androidx.room.CoroutinesRoom

class YourFilesLoader(private val model: YourFilesViewModel) {

    suspend fun START_CONTENT_CREATOR() {
        for (file in model.getSelectedFiles()) {
            val dao = model.savedFileDao
            CoroutinesRoom.execute(dao.db, true, DatabaseTask(dao, file, 1))
        }
    }
}
