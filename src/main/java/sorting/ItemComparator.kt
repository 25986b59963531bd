package sorting

/** The primary ordering ItemOrderComparator applies (e.g. app.notifications.AppComparator). */
typealias ItemComparator = Comparator<Any?>
