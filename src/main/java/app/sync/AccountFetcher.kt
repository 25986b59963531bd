package app.sync

import app.sync.ClientWrapper as AccountSuccess
import app.ads.AdBinding
import com.dropbox.core.v2.DbxClientV2
import com.dropbox.core.DbxException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

/**
 * Only DbxException maps to AccountFailure, which keeps no cause. Other exceptions propagate
 * to the caller.
 */
suspend fun AdBinding.accountFetcher() = withContext(first as CoroutineContext) {
    try {
        val accountInfo = (second as DbxClientV2).fileOperationListener.currentAccount
        AccountSuccess(accountInfo)
    } catch (e: DbxException) {
        AccountFailure()
    }
}
