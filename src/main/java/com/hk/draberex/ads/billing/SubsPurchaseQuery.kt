/*
 * Suspends until the billing manager resumes the continuation that querySubsPurchases receives,
 * packed with the client inside a ConfigHolder.
 */
package com.hk.draberex.ads.billing

import app.core.di.ConfigHolder
import app.media.thumbnail.BillingManagerImpl
import kotlin.coroutines.suspendCoroutine

internal class SubsPurchaseQuery(
    private val client: BillingManagerImpl,
) {
    suspend fun run() {
        suspendCoroutine<Unit> { cont ->
            BillingManager.getInstance().querySubsPurchases(ConfigHolder(9, client, cont))
        }
    }
}
