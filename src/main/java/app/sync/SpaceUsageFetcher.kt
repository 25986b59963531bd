/*
 * Fetches account space usage on the context from the receiver's first; unlike the account lookup,
 * any Exception becomes SpaceError.
 */
package app.sync

import app.ads.AdBinding
import com.dropbox.core.v2.DbxClientV2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

suspend fun AdBinding.spaceUsageFetcher() = withContext(first as CoroutineContext) {
    try {
        val spaceUsage = (second as DbxClientV2).fileOperationListener.spaceUsage
        SpaceSuccess(spaceUsage)
    } catch (e: java.lang.Exception) {
        SpaceError(e)
    }
}
