package colors

/** This colour with its alpha set to [alpha] (0..255). */
fun Int.addTransparent(alpha: Int): Int = (this and 0x00FFFFFF) or (alpha.coerceIn(0, 255) shl 24)

object ColorHelper {
    @JvmStatic
    fun withAlpha(color: Int, alpha: Int): Int = color.addTransparent(alpha)
}
