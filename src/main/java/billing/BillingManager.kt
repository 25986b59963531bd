package billing

import android.app.Activity

/**
 * The app's billing handler (BillingManagerImpl implements it; AdManager.billingManager /
 * billingHandler keep it, set by MyApplication). Callers buy through it (BuyProClickListener),
 * refresh purchases (RefreshPurchaseJob), and the refresh's callbacks (ConfigHolder kind 9,
 * SharedStateHolder kind 8) write what they found into its state. Not the billing client
 * com.hk.draberex.ads.billing.BillingManager, which BillingManagerImpl delegates to.
 */
interface BillingManager {
    fun isReady(): Boolean

    fun purchaseProduct(activity: Activity, productId: String, isSubscription: Boolean)

    suspend fun refreshPurchases()

    /** What the last refresh found owned (billingstate.PurchaseStateUpdater keeps it). */
    val state: billingstate.PurchaseState
}
