/*
 * Maps each Purchase of an owned-purchases answer to a PurchaseInfo. It stores a copy in the
 * manager's in-app or subscription LiveData by kind, then hands the list to the listener on the
 * main thread.
 */
package com.hk.draberex.ads.billing

import callback.OnPurchasesListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import mapper.PurchaseMapper
import model.PurchaseInfo

/** Owned purchases answer: kind 0 in-app, kind 1 subscriptions; kept in BillingManager, then handed to the listener. */
class PurchasesQueryListener(val manager: BillingManager, val listener: OnPurchasesListener?, val kind: Int) :
    PurchasesResponseListener {
    override fun onQueryPurchasesResponse(result: BillingResult, purchases: List<Purchase>) {
        val list = ArrayList<PurchaseInfo>(purchases.map { PurchaseMapper.toPurchaseInfo(it) })
        // Only a successful answer (code 0) replaces the stored list; the listener is told either
        // way.
        if (result.responseCode == 0) {
            if (kind == 0) manager.inAppPurchasesData.i(ArrayList(list)) else manager.subsPurchasesData.i(ArrayList(list))
        }
        BillingManager.mainHandler.post { listener?.onPurchasesLoaded(list) }
    }
}
