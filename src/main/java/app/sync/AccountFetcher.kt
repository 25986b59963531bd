package app.sync

import app.ads.AdBinding
import app.files.dao.FeatureItemBinding
import core.DropboxException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

/**
 * Only DropboxException maps to AccountFailure, which keeps no cause. Other exceptions propagate
 * to the caller.
 */
suspend fun AdBinding.accountFetcher() = withContext(first as CoroutineContext) {
    try {
        val accountInfo = (second as FeatureItemBinding).fileOperationListener.currentAccount
        AccountSuccess(accountInfo)
    } catch (e: DropboxException) {
        AccountFailure()
    }
}
