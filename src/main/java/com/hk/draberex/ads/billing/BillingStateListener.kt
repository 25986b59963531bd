package com.hk.draberex.ads.billing

import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import java.util.function.Supplier

/**
 * BillingManager's setup listener (BillingStateListener(manager)): on success it loads the owned in-app
 * and subscription purchases, marks the connection ready and tells the init listeners; on failure it
 * retries later (scheduleReconnect). The no-argument form only carries a purchase token (consume params).
 */
class BillingStateListener : BillingClientStateListener, Supplier<String?> {
    private val manager: BillingManager?
    var purchaseToken: String? = null

    constructor(manager: BillingManager) {
        this.manager = manager
    }

    constructor() {
        manager = null
    }

    override fun get(): String? = purchaseToken

    override fun onBillingSetupFinished(result: BillingResult) {
        val manager = manager ?: return
        if (result.responseCode == 0) {
            manager.retryDelayMs = 1000L
            manager.reconnectPending = true
            manager.queryInAppPurchases {
                manager.querySubsPurchases {
                    manager.connectedState.i(true)
                    notifyInitListeners(manager, 0)
                }
            }
        } else {
            manager.connectedState.i(false)
            notifyInitListeners(manager, result.responseCode)
            // DEVELOPER_ERROR here means a connection is already being set up: its answer will come.
            if (result.responseCode != 5) BillingManager.scheduleReconnect(manager)
        }
    }

    override fun onBillingServiceDisconnected() {
        val manager = manager ?: return
        manager.connectedState.i(false)
        BillingManager.scheduleReconnect(manager)
    }

    private fun notifyInitListeners(manager: BillingManager, code: Int) {
        BillingManager.mainHandler.post {
            ArrayList(manager.pendingListeners).forEach { it.onBillingSetupFinished(code) }
        }
    }
}
