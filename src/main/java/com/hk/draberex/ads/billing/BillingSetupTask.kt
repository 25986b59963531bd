package com.hk.draberex.ads.billing

import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import config.PurchaseConfig
import model.AppProduct

/**
 * MyApplication's billing start (on its own thread): the product configuration (the lifetime ids are
 * in-app, the upgrade screen's subscriptions are subs; all are acknowledged, none consumed), the billing
 * client, then on the main thread the process-lifecycle observer and the connection.
 */
class BillingSetupTask(val manager: BillingManager, val context: Context) : Runnable {
    override fun run() {
        val products = ArrayList<AppProduct>()
        manager.lifetimeProductIds.forEach { products.add(AppProduct(it, 1, 2)) }
        SUBSCRIPTION_IDS.filter { it !in manager.lifetimeProductIds }.forEach { products.add(AppProduct(it, 2, 2)) }
        manager.purchaseConfig = PurchaseConfig(products)
        manager.billingClient = com.android.billingclient.api.BillingClientImpl(context, manager.purchasesUpdatedListener)
        BillingManager.mainHandler.post {
            ProcessLifecycleOwner.get().lifecycle.addObserver(manager)
            manager.connectBillingService()
        }
    }

    companion object {
        /** The subscriptions of the upgrade screen's default "iap_product" list. */
        val SUBSCRIPTION_IDS = listOf("com.melbenex.sub.weekly2", "com.melbenex.sub.monthly2")
    }
}
