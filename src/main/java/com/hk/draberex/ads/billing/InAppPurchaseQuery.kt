/*
 * Suspends until the billing manager resumes the continuation that queryInAppPurchases receives,
 * packed with the client inside a SharedStateHolder.
 */
package com.hk.draberex.ads.billing

import app.core.di.SharedStateHolder
import app.media.thumbnail.BillingManagerImpl
import kotlin.coroutines.suspendCoroutine

internal class InAppPurchaseQuery(
    private val client: BillingManagerImpl,
) {
    suspend fun run() {
        suspendCoroutine<Unit> { cont ->
            BillingManager.getInstance().queryInAppPurchases(SharedStateHolder(8, client, cont))
        }
    }
}
