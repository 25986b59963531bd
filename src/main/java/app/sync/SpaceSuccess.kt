/*
 * Success branch of SpaceResult, carrying the SpaceUsage returned for the account.
 */
package app.sync

import com.dropbox.core.v2.users.SpaceUsage

data class SpaceSuccess(val spaceUsage: SpaceUsage) : SpaceResult() {
    override fun toString(): String = "Success(spaceUsage=$spaceUsage)"
}
