package app.storage.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable.Creator of [ContactEntity]: reads the fields in the order writeToParcel writes them.
 * kind is the shrinker's creator number (17 = ContactEntity), the only one used.
 */
class ContactEntityCreator(private val kind: Int) : Parcelable.Creator<ContactEntity> {
    override fun createFromParcel(source: Parcel): ContactEntity = ContactEntity(
        id = source.readString().orEmpty(),
        name = source.readString().orEmpty(),
        phoneNumber = source.readString().orEmpty(),
        photoUri = source.readString(),
        timestamp = source.readLong(),
        isDeleted = source.readInt() != 0,
        isDeletedPermanently = source.readInt() != 0,
        isNew = source.readInt() != 0,
    )

    override fun newArray(size: Int): Array<ContactEntity?> = arrayOfNulls(size)
}
