package app.loaders

/**
 * The extra ad loaders a screen waits for by default: none. It is that empty list itself (the
 * action page's additionalLoaders default) and, as [defaults], what the splash adds to its own.
 */
object DefaultAdsList : List<Nothing> by emptyList() {
    @JvmStatic
    val defaults: List<Nothing> get() = this
}
