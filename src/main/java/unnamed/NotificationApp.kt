/*
 * One selectable app; equality includes the mutable isSelected flag.
 */
package unnamed

import android.graphics.drawable.Drawable

data class NotificationApp(
    val packageName: String,
    val appName: String,
    val appIcon: Drawable?,
    var isSelected: Boolean
)
