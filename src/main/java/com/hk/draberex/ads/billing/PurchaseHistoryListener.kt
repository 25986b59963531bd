/*
 * Logs a purchase query's answer for one product type under the app's billing tag: the response
 * code and the number of purchases. Nothing is stored or passed on.
 */
package com.hk.draberex.ads.billing

import android.util.Log
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener

/** queryPurchaseHistory's answer (type 1 in-app, 2 subscriptions): logged. */
class PurchaseHistoryListener(val productType: String, val type: Int) : PurchasesResponseListener {
    override fun onQueryPurchasesResponse(result: BillingResult, purchases: List<Purchase>) {
        Log.d("AppBillingClient", "purchase history $productType: ${result.responseCode}, ${purchases.size} purchases")
    }
}
