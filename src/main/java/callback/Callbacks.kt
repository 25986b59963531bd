package callback

import model.PurchaseInfo

/** Told each time the billing connection is set up (and at once when added after it). */
fun interface OnInitBillingListener {
    fun onBillingSetupFinished(responseCode: Int)
}

/** In-app and subscription details, with the response code of each query (-1: not queried or not ready). */
fun interface OnProductDetailsListener {
    fun onProductDetailsLoaded(products: List<com.android.billingclient.api.ProductDetails>, inAppCode: Int, subsCode: Int)
}

fun interface OnPurchasesListener {
    fun onPurchasesLoaded(purchases: ArrayList<PurchaseInfo>)
}
