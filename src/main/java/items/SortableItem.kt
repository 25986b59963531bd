package items

/** An item with a secondary sort key (a time; higher first) for ItemOrderComparator. */
interface SortableItem {
    val sortKey: Long?
}
