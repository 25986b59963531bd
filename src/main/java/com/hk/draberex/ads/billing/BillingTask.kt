package com.hk.draberex.ads.billing

/** Main-thread billing steps: kind 0 a connection is being set up (not ready until it answers), kind 1 reconnect. */
class BillingTask(val manager: BillingManager, val kind: Int) : Runnable {
    override fun run() {
        val client = manager.billingClient ?: return
        if (kind == 0) {
            if (!client.isReady()) manager.connectedState.i(false)
        } else {
            manager.connectBillingService()
        }
    }
}
