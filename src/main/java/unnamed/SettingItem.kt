/*
 * Describes one settings row by id, icon resource and title.
 */
package unnamed

internal data class SettingItem(
    val id: Int,
    val icon: Int,
    val title: String,
    val isShownVersion: Boolean,
)
