package app.media.thumbnail

/** String.concat as the Java code it was decompiled from wrote it. */
internal fun String.concat(other: String): String = this + other
