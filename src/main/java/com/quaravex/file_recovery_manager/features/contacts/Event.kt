package com.quaravex.file_recovery_manager.features.contacts

import contactlist.CheckItem

/** One-off messages from ContactsViewModel to the contacts screen. */
sealed class Event {
    class Toast(val message: String) : Event()

    /** Deletion finished; isDeleted false means nothing was removed. */
    class ContactsDeleted(val isDeleted: Boolean) : Event()

    /** Backup pressed with a selection: pick Google Drive or Dropbox. */
    object ChooseBackupService : Event()

    /** Recovery pressed: the contacts to write back as vCards. */
    class Recover(val contacts: List<CheckItem>) : Event()
}
