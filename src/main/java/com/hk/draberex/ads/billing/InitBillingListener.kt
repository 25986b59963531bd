package com.hk.draberex.ads.billing

import android.content.Context
import android.util.Log
import callback.OnInitBillingListener

/** Runs the caller's setup callback (wrapped in callback) on the main thread each time billing is set up. */
class InitBillingListener(
    val manager: BillingManager,
    val context: Context,
    val startTime: Long,
    val callback: k1.c_2,
) : OnInitBillingListener {
    override fun onBillingSetupFinished(responseCode: Int) {
        Log.d("AppBillingClient", "init finished ($responseCode) after ${System.currentTimeMillis() - startTime} ms")
        BillingManager.mainHandler.post(callback)
    }
}
