package contactlist

import app.storage.entity.ContactEntity
/**
 * A contact picked for recovery; fileName is the vCard written for it (restored_<name>.vcf in
 * the app's external files dir), which the recovered-contacts list opens.
 */
data class CheckItem(
    val contact: ContactEntity,
    val checked: Boolean = true,
    var fileName: String = "",
) {
    constructor(contact: ContactEntity, selected: Boolean, checked: Boolean) : this(contact, selected && checked)

    val path: String get() = fileName
}
