package com.hk.draberex.ads.billing

import billingcallback.PurchaseQueryDone as SharedStateHolder
import app.media.thumbnail.BillingManagerImpl
import kotlin.coroutines.suspendCoroutine

internal class InAppPurchaseQuery(
    private val client: BillingManagerImpl,
) {
    suspend fun run() {
        // Suspends until the holder resumes cont; if it never does, run never returns.
        suspendCoroutine { cont ->
            BillingManager.getInstance().queryInAppPurchases(SharedStateHolder(8, client, cont))
        }
    }
}
