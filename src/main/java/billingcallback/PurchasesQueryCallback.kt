package billingcallback

import android.util.Log
import billing.BillingManager
import billingstate.PurchaseStateUpdater
import callback.OnPurchasesListener
import model.PurchaseInfo
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** A purchases query's answer (callback.OnPurchasesListener) as the refresh's callbacks take it. */
fun interface PurchasesQueryCallback : OnPurchasesListener {
    fun onQueryDone(purchases: ArrayList<*>)

    override fun onPurchasesLoaded(purchases: ArrayList<PurchaseInfo>) = onQueryDone(purchases)
}

/**
 * The refresh's two query callbacks: kind 8 in-app (app.core.di.SharedStateHolder kind 8), kind 9
 * subscriptions (app.core.di.ConfigHolder kind 9); value is the billing handler, extra the query's
 * continuation. Those merged holders stay out of the build (README).
 */
class PurchaseQueryDone(val kind: Int, val value: Any?, val extra: Continuation<Unit>) : PurchasesQueryCallback {
    override fun onQueryDone(purchases: ArrayList<*>) {
        if (kind == 8) {
            PurchaseStateUpdater.updateInAppPurchases((value as BillingManager).state, purchases)
            Log.d("BillingManagerImpl", "refreshPurchase: query iap done")
        } else {
            PurchaseStateUpdater.updateSubscriptions((value as BillingManager).state, purchases)
            Log.d("BillingManagerImpl", "refreshPurchase: query subsc done")
        }
        extra.resume(Unit)
    }
}
