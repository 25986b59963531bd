package com.hk.draberex.ads.billing

import app.media.thumbnail.BillingManagerImpl
import kotlinx.coroutines.CoroutineScope

/**
 * BillingManagerImpl.refreshPurchases' block: waits for billing set-up, then runs the in-app and
 * subscription purchase queries together (RefreshPurchaseJob).
 */
fun RefreshPurchasesBlock(impl: BillingManagerImpl, continuation: Any?): suspend CoroutineScope.() -> Int =
    { RefreshPurchaseJob(this, impl).run() }
