/*
 * A page item at a given index that reports the supplied key object as its key.
 */
package app.core.math

class KeyedPageItem(
    @JvmField val key: Any,
    index: Int
) : PageItem(index) {
    override fun getKey(): Any = key
}
