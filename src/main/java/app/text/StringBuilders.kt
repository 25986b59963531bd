package app.text

object StringBuilders {
    /** Appends value then suffix and returns the text: the tail of a data class toString. */
    @JvmStatic
    fun appendWithSuffix(sb: StringBuilder, value: Boolean, suffix: String): String =
        sb.append(value).append(suffix).toString()
}
