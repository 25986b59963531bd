package com.quaravex.file_recovery_manager.features.melbenex.file_recovering

import app.files.dao.RecoveryRepository
import melbenex.scan.SingleFileScanTask

/** The result the recovering view model publishes: the outcome of deleting files. */
typealias FileRecoveringState = file.state.DeleteResult

/** Saves one recovered file through [task] (copy, saved_files row, progress). */
suspend fun RecoveryRepository.saveAllRecoveredFile(task: SingleFileScanTask) = task.run()
