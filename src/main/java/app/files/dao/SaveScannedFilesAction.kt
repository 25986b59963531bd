package app.files.dao

import app.storage.entity.SavedFileEntity

/** Inserts recovered files into saved_files (the caller holds the transaction). */
class SaveScannedFilesAction(private val repository: RecoveryRepository, private val files: List<SavedFileEntity>) : () -> Unit {
    override fun invoke() {
        repository.insertAdapter.insert(files)
    }
}
