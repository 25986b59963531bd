package app.ui.settings

import app.contacts.ui.ContactViewHolder
import app.files.dao.FeatureItemBinding

// Names SettingsListAdapter's contact-row mode (2) reads, on the classes that hold those roles.

/** A recovered contact row: the contact and whether it is ticked. */
typealias CheckItem = contactlist.CheckItem

val CheckItem.isChecked: Boolean get() = checked

/** The adapter a contact row's listeners report to. */
val ContactViewHolder.item: SettingsListAdapter get() = adapter

/** The contact row's name text. */
val FeatureItemBinding.titleText get() = title
