package contactsui

import app.contacts.ui.ContactsFileInitial

/** The contacts export state a screen starts in: nothing exported yet. */
typealias FileRecoveryUiState = ContactsFileInitial
