package app.model

import androidx.annotation.DrawableRes

/** The content of a home/choose-file/backup grid row: a header, a feature tile or an action row. */
sealed class ListItemModel

data class HeaderItem(val name: String) : ListItemModel() {
    val title: String get() = name
}

/** A tile with an id the click handler switches on; selected marks it in choose-file lists. */
data class FeatureItem(
    val id: Int,
    @DrawableRes val icon: Int,
    val title: String,
    val selected: Boolean = false,
) : ListItemModel() {
    constructor(id: Int, name: String, icon: Int) : this(id, icon, name)

    val iconRes: Int get() = icon
    val isSelected: Boolean get() = selected
}

/** A wide row with title and description; pro rows are for Pro users. */
data class ActionItem(
    val title: String,
    val des: String,
    @DrawableRes val icon: Int,
    val pro: Boolean = false,
) : ListItemModel() {
    val subtitle: String get() = des
    val iconRes: Int get() = icon

    /** A shortcut row (backup, cloud: the Pro actions) as opposed to the scan-all row. */
    val isShortcut: Boolean get() = pro
}
