/*
 * Runs a RefreshPurchaseJob in the caller's scope through AdsUtils.awaitWithTimeout with an 8000
 * ms limit, returning whatever that helper yields.
 */
package com.hk.draberex.ads.billing

import app.ads4.AdsUtils
import app.media.thumbnail.BillingManagerImpl
import kotlinx.coroutines.CoroutineScope

internal class RefreshWithTimeout(
    private val client: BillingManagerImpl,
) {
    suspend fun run(scope: CoroutineScope): Any? {
        val job = RefreshPurchaseJob(scope, client)

        return AdsUtils.awaitWithTimeout(8000L, scope) {
            job.run()
        }
    }
}
