/*
 * Failure branch of ThumbnailResult, holding any exception raised while fetching the thumbnail.
 */
package app.sync

data class ThumbnailError(val exception: Exception) : ThumbnailResult() {
    override fun toString(): String = "Error(e=$exception)"
}
