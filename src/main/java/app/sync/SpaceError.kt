/*
 * Failure branch of SpaceResult, keeping whichever exception the usage fetch threw.
 */
package app.sync

data class SpaceError(val exception: Exception) : SpaceResult() {
    override fun toString(): String = "Error(e=$exception)"
}
