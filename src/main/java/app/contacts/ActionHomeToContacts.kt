/*
 * A navigation step whose action id and argument never vary; each read of arguments builds a fresh
 * bundle.
 */
package app.contacts

import android.os.Bundle
import androidx.navigation.NavDirections
import com.melbenex.restorephotosvideos.recoverdeleteddata.R

/** Home -> contacts list in recovery mode (deleted contacts, typeSelectAll = false). */
class ActionHomeToContacts : NavDirections {
    override val actionId: Int get() = R.id.action_home_to_contacts

    override val arguments: Bundle get() = Bundle().apply { putBoolean("typeSelectAll", false) }

    /**
     * Any two instances are equal, which matches hashCode returning the constant action id.
     */
    override fun equals(other: Any?) = other is ActionHomeToContacts

    override fun hashCode() = actionId
}
