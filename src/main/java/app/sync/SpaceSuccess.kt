package app.sync

import users.SpaceUsage

/**
 * Success branch of SpaceResult, carrying the fetched SpaceUsage as returned.
 */
data class SpaceSuccess(val spaceUsage: SpaceUsage) : SpaceResult() {
    override fun toString(): String = "Success(spaceUsage=$spaceUsage)"
}
