package app.adapters

import app.rating.RatingChangeListener

/**
 * The app's small holder class that the shrinker merged: it holds one target and implements each role's
 * interface. Rating (CustomRatingBar): the target is the rate dialog's binding, whose button text follows
 * the stars. Other areas add their roles.
 */
class CompatHolder(@JvmField val target: Any?) : RatingChangeListener, app.dialogs.d_2 {
    /** start-2, notification rationale (target MainActivity): "allow" asks for the permission again. */
    override fun b() {
        (target as app.dialogs.NotificationPermissionHost).askNotificationPermission()
    }

    /** "Not now": the dialog just closes. */
    override fun j() {}
}
