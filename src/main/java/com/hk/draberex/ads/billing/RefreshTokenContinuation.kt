package com.hk.draberex.ads.billing

import callback.OnInitBillingListener

/** Waits for billing setup once (RefreshPurchaseJob): unregisters itself and runs callback. */
class RefreshTokenContinuation(val manager: BillingManager, val callback: Runnable) : OnInitBillingListener {
    private var done = false

    override fun onBillingSetupFinished(responseCode: Int) {
        manager.removeInitListener(this)
        if (done) return
        done = true
        callback.run()
    }
}
