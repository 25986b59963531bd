package app.contacts.ui

/**
 * State of the contacts VCF export for backup: initial, exporting, done ([SuccessResult] with the
 * file and which cloud to open) or failed.
 */
abstract class ContactsFileState

object ContactsFileInitial : ContactsFileState()

object ContactsFileLoading : ContactsFileState()

class ContactsFileError : ContactsFileState()
