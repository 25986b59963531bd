/*
 * Wraps a FileScanner in a SubscriptionViewModel and adds no state or behaviour of its own.
 */
package com.quaravex.file_recovery_manager.features.scan_preview.viewmodel

import app.ui.base.SubscriptionViewModel
import app.drive.FileScanner

class FilesEmptyViewModel(val fileRepository: FileScanner) : SubscriptionViewModel() {

}
