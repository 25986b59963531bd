package com.vungle.ads.internal.platform

import billing.PurchaseViewModel
import billing.onProductDetails
import callback.OnProductDetailsListener

/**
 * The app's small lambda classes that the shrinker merged and filed under this SDK name, one kind a use.
 * Kind 1 (PurchaseStateTask): the upgrade screen's product details arrived -> its price list; loading ends.
 * Other kinds (6/7 toolbar menus, 10 activity result, 11 window insets) are added by their areas.
 */
class a_2(val owner: Any, val kind: Int) : OnProductDetailsListener {
    override fun onProductDetailsLoaded(products: List<com.android.billingclient.api.ProductDetails>, inAppCode: Int, subsCode: Int) {
        if (kind == 1) {
            val viewModel = owner as PurchaseViewModel
            viewModel.onProductDetails(products)
            viewModel.loadingState.value = false
        }
    }
}
