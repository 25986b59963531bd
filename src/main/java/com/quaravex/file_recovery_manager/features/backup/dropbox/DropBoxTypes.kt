package com.quaravex.file_recovery_manager.features.backup.dropbox

/** One entry of the open Dropbox folder. */
typealias OfflineStorageEntry = com.dropbox.core.v2.files.Metadata
