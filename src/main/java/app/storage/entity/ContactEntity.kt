/*
 * A Room row for the contacts table, keyed by id, that can also be written into an Android Parcel
 * so it can pass between components. writeToParcel writes the eight fields in declaration order,
 * and the platform rebuilds the object through the static CREATOR field.
 */
package app.storage.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.storage.entity.ContactEntityCreator as E

@Entity(tableName = "contacts")
data class ContactEntity(
    @PrimaryKey
    val id: String,
    val name: String,
    val phoneNumber: String,
    val photoUri: String?,
    val timestamp: Long,
    val isDeleted: Boolean = false,
    val isDeletedPermanently: Boolean, 
    val isNew: Boolean = true 
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(phoneNumber)
        out.writeString(photoUri)
        out.writeLong(timestamp)
        // Booleans are written as ints, 1 for true and 0 for false, and whatever reads the parcel
        // must take them back in this same order.
        out.writeInt(if (isDeleted) 1 else 0)
        out.writeInt(if (isDeletedPermanently) 1 else 0)
        out.writeInt(if (isNew) 1 else 0)
    }

    /** Names the contact code reads: the Room columns are id and name. */
    val contactId: String get() = id
    val contactName: String get() = name

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = E(17)
    }
}
