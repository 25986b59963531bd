/*
 * onResult stores the in-app product details, then either reports them alone or queries
 * subscriptions through the manager with this object as callback. a then reports both lists with
 * both response codes.
 */
package query

import callback.OnProductDetailsListener
import com.google.android.datatransport.runtime.scheduling.jobscheduling.a_2
import com.hk.draberex.ads.billing.BillingManager
import model.AppProduct

/**
 * queryAllProductDetails in two steps: the in-app answer (onResult) starts the subscription query, whose
 * answer (a) hands both lists to the listener.
 */
class ProductDetailsTask(
    val manager: BillingManager,
    val kind: Int,
    val subsList: ArrayList<AppProduct>,
    val listener: OnProductDetailsListener?,
) : a_2 {
    /**
     * -1 until onResult stores the in-app response code.
     */
    private var inAppCode = -1
    private val inApp = ArrayList<com.android.billingclient.api.ProductDetails>()

    fun onResult(responseCode: Int, products: ArrayList<com.android.billingclient.api.ProductDetails>) {
        inAppCode = responseCode
        inApp.addAll(products)
        // With no subscriptions, the listener gets -1 as the subscription code.
        if (subsList.isEmpty()) listener?.onProductDetailsLoaded(inApp, inAppCode, -1)
        else manager.querySubsDetails(subsList, this)
    }

    override fun a(responseCode: Int, products: List<com.android.billingclient.api.ProductDetails>) {
        // In-app details come first in the combined list.
        listener?.onProductDetailsLoaded(inApp + products, inAppCode, responseCode)
    }
}
