package com.hk.draberex.ads.billing

import app.media.thumbnail.BillingManagerImpl
import kotlinx.coroutines.CoroutineScope

/**
 * BillingManagerImpl.refreshPurchases' block: waits for billing set-up, then runs the in-app and
 * subscription purchase queries together (RefreshPurchaseJob), all within 8 s (RefreshWithTimeout; null on timeout).
 */
fun RefreshPurchasesBlock(impl: BillingManagerImpl, continuation: Any?): suspend CoroutineScope.() -> Any? =
    { RefreshWithTimeout(impl).run(this) }
