/*
 * Compares, hashes and prints the thumbnail by array contents, since a data class would otherwise
 * compare a ByteArray by identity, so two results with equal bytes are equal.
 */
package app.sync

data class ThumbnailSuccess(@JvmField val thumbnailBytes: ByteArray) : ThumbnailResult() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ThumbnailSuccess
        return thumbnailBytes.contentEquals(other.thumbnailBytes)
    }

    override fun hashCode(): Int = thumbnailBytes.contentHashCode()

    override fun toString(): String = "Success(thumbnailBytes=${thumbnailBytes.contentToString()})"
}
