/*
 * Forwards each purchase update from the billing client to the manager, turning a null purchase
 * list into an empty one so the manager never receives null.
 */
package com.hk.draberex.ads.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener

/** The billing client's purchase-update listener: hands results to BillingManager.onPurchasesUpdated. */
class PurchasesUpdatedHandler(val manager: BillingManager) : PurchasesUpdatedListener {
    override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        manager.onPurchasesUpdated(result, purchases ?: emptyList())
    }
}
