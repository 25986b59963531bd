package app.ui.settings

import contactlist.CheckItem
import app.contacts.ui.ContactViewHolder
import app.files.dao.FeatureItemBinding

// Names SettingsListAdapter's contact-row mode (2) reads, on the classes that hold those roles.

val CheckItem.isChecked: Boolean get() = checked

/** The adapter a contact row's listeners report to. */
val ContactViewHolder.item: SettingsListAdapter get() = adapter

/** The contact row's name text. */
val FeatureItemBinding.titleText get() = title

/** The language row (ItemBinding kind 7) under the names mode 0 reads: data = the flag, queue = the radio button, helper = the language name. */
val app.core.di.ItemBinding.data: Any? get() = holder
val app.core.di.ItemBinding.queue: Any? get() = options
val app.core.di.ItemBinding.helper: Any? get() = pendingCallbacks
