package app.ui2

import android.os.Bundle
import androidx.navigation.NavDirections
import com.melbenex.restorephotosvideos.recoverdeleteddata.R

/** Backup hub -> contacts list in backup mode (every contact, typeSelectAll = true). */
class ContactsNavDirections : NavDirections {
    override val actionId: Int get() = R.id.action_backupFragment_to_contactsFragment

    override val arguments: Bundle get() = Bundle().apply { putBoolean("typeSelectAll", true) }

    override fun equals(other: Any?) = other is ContactsNavDirections

    override fun hashCode() = actionId
}
