package app.contacts.ui

/** Order of the contacts list; the filter menu picks it. */
enum class ContactSortOrder { NAME, DATE_OLD_TO_NEW, DATE_NEW_TO_OLD }
