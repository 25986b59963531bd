package app.manager

import android.app.Activity

/**
 * The app's billing handler as AdManager keeps it (AdManager.billingManager / billingHandler, set by
 * MyApplication): the members BillingManagerImpl overrides. Callers buy through it
 * (BuyProClickListener) and refresh purchases (RefreshPurchaseJob).
 */
interface PurchaseHandler {
    fun isReady(): Boolean

    fun purchaseProduct(activity: Activity, productId: String, isSubscription: Boolean)

    suspend fun refreshPurchases()

    /** What the last refresh found owned (billingstate.PurchaseStateUpdater keeps it). */
    val state: billingstate.PurchaseState
}
