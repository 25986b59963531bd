/*
 * Refreshes purchases in two stages: it first suspends until an init listener wrapping the
 * continuation resumes it, then launches the in-app and subscription queries concurrently in the
 * given scope and waits for both before returning.
 */
package com.hk.draberex.ads.billing

import android.util.Log
import callbacks.InitCallback
import app.media.thumbnail.BillingManagerImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.suspendCoroutine

internal class RefreshPurchaseJob(
    private val scope: CoroutineScope,
    private val client: BillingManagerImpl,
) {
    suspend fun run(): Int {
        suspendCoroutine<Unit> {
            val billingManager = BillingManager.getInstance()
            // The queries are started only after this listener resumes the coroutine, so they
            // never run before billing initialisation is reported.
            billingManager.addInitListener(
                RefreshTokenContinuation(
                    billingManager,
                    InitCallback(it, 10),
                )
            )
        }
        val inApp = scope.launch { InAppPurchaseQuery(client).run() }
        val subs = scope.launch { SubsPurchaseQuery(client).run() }
        inApp.join()
        subs.join()
        // The returned Int is Log.d's own result, not a purchase count.
        return Log.d("BillingManagerImpl", "refreshPurchase: done refresh")
    }
}
