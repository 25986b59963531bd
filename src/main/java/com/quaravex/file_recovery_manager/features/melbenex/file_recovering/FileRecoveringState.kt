package com.quaravex.file_recovery_manager.features.melbenex.file_recovering

import app.files.dao.RecoveryRepository
import melbenex.scan.SingleFileScanTask

/** Saves one recovered file through [task] (copy, saved_files row, progress). */
suspend fun RecoveryRepository.saveAllRecoveredFile(task: SingleFileScanTask) = task.run()
