/*
 * Handles a product details answer from the billing client. The details are copied and indexed by
 * product id. When kind is 9, the index goes to the in-app map and the list goes to a
 * ProductDetailsTask. Any other kind goes to the subscription map and the a_2 callback. The
 * response code is passed along unchanged in both cases.
 */
package handler

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.google.android.datatransport.runtime.scheduling.jobscheduling.a_2
import com.hk.draberex.ads.billing.BillingManager
import com.hk.draberex.ads.billing.i
import query.ProductDetailsTask

/**
 * Product details answer: kind 9 in-app (kept in productDetailsMap, then ProductDetailsTask.onResult),
 * kind 10 subscriptions (kept in subsDetailsMap, then the a_2 callback).
 */
class ProductDetailsResponseHandler(val kind: Int, val manager: BillingManager, val listener: Any?) :
    ProductDetailsResponseListener {
    override fun onProductDetailsResponse(result: BillingResult, details: List<ProductDetails>) {
        // The ArrayList copy means the listener gets a list separate from the one the billing
        // client passed in.
        val list = ArrayList(details)
        // Entries without an id are left out of the map. If two entries share an id, associateBy
        // keeps the later one.
        val byId = list.filter { it.productId != null }.associateBy { it.productId }
        // Only kind 9 is treated as in-app; every other value, not just 10, takes the subscription
        // branch.
        if (kind == 9) {
            manager.productDetailsMap.i(byId)
            (listener as ProductDetailsTask?)?.onResult(result.responseCode, list)
        } else {
            manager.subsDetailsMap.i(byId)
            (listener as a_2?)?.a(result.responseCode, list)
        }
    }
}
