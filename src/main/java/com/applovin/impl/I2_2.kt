package com.applovin.impl

import billing.PurchaseViewModel
import billing.finishRestore
import billing.onProductDetails
import callback.OnProductDetailsListener

/**
 * The app's listener the shrinker filed under this SDK name: PurchaseTimeoutTask's product details
 * (restore) arrived -> the price list is refreshed and the restore finishes (toast after startTime + 1 s).
 */
class I2_2(val viewModel: PurchaseViewModel, val startTime: Long) : OnProductDetailsListener {
    override fun onProductDetailsLoaded(products: List<com.android.billingclient.api.ProductDetails>, inAppCode: Int, subsCode: Int) {
        viewModel.onProductDetails(products)
        viewModel.finishRestore(startTime)
    }
}
