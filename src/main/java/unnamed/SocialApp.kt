/*
 * Holds one app's package, icon and selection state, with value equality over all three.
 */
package unnamed

import android.graphics.drawable.Drawable

class SocialApp(
    val packageName: String,
    val appIcon: Drawable?,
    var isSelected: Boolean = false
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SocialApp) return false

        if (packageName != other.packageName) return false
        // Drawables compare with their own equals, which is by reference unless a subclass
        // overrides it.
        if (appIcon != other.appIcon) return false
        if (isSelected != other.isSelected) return false

        return true
    }

    override fun hashCode(): Int {
        var result = packageName.hashCode()
        // A null icon hashes to 0. Changing isSelected changes the hash, so do not mutate an
        // instance while it is stored in a hash-based collection.
        result = 31 * result + appIcon.hashCode()
        result = 31 * result + isSelected.hashCode()
        return result
    }

    override fun toString(): String {
        return "SocialApp(packageName=$packageName, appIcon=$appIcon, isSelected=$isSelected)"
    }

}
