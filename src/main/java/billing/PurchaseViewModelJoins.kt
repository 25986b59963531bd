package billing

import android.app.Activity
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.hk.draberex.ads.billing.BillingManager
import kotlinx.coroutines.launch

// PurchaseViewModel's product lists and steps that it calls but does not declare.

private fun PurchaseViewModel.idsOfType(type: Int): List<String> =
    productList.filter { BillingManager.getInstance().purchaseConfig?.productMap?.get(it)?.productType == type }

/** The offered subscriptions. */
fun PurchaseViewModel.getProductIdsForSub(): List<String> = idsOfType(2)

/** The offered in-app products. */
fun PurchaseViewModel.getProductIdsForInApp(): List<String> = idsOfType(1)

/** Every offered product, in the offer's order. */
fun PurchaseViewModel.getProductIdsSubAndInApp(): List<String> = productList

/**
 * The user tapped a price: its purchase flow starts (in-app for type 1, else subscription). A product Play
 * has not described, or a flow that does not start, shows the purchase error and ends loading.
 */
fun PurchaseViewModel.selectProduct(activity: Activity, product: HKProductDetails) {
    selectedProductId = product.id
    if (product.details == null) {
        Toast.makeText(context, R.string.purchase_is_error_please_try_later, Toast.LENGTH_SHORT).show()
        return
    }
    loadingState.value = true
    val result = if (product.productType == 1) billingClient.launchInAppBilling(activity, product.id)
    else billingClient.launchSubsBilling(activity, product.id)
    if (result != 0) {
        Toast.makeText(activity, R.string.purchase_is_error_please_try_later, Toast.LENGTH_SHORT).show()
        loadingState.value = false
    }
}

private val selected = java.util.WeakHashMap<PurchaseViewModel, String>()

var PurchaseViewModel.selectedProductId: String?
    get() = selected[this]
    set(value) {
        selected[this] = value
    }

/**
 * Product details have arrived: the offered products that Play knows, in the offer's order, become the
 * price list; the loading state ends.
 */
fun PurchaseViewModel.onProductDetails(details: List<com.android.billingclient.api.ProductDetails>) {
    val byId = details.filter { it.productId != null }.associateBy { it.productId!! }
    productsState.value = productIds.mapNotNull { id ->
        byId[id]?.let {
            HKProductDetails(id, HKProductDetails.nameOf(id), it.oneTimePurchaseOfferDetails?.formattedPrice ?: "", if (it.productType == "subs") 2 else 1, it)
        }
    }
}

/** Restore finished: shows the restore toast once loading has lasted at least a second. */
fun PurchaseViewModel.finishRestore(startTime: Long) {
    viewModelScope.launch { restoreToastCoroutine(startTime, this@finishRestore) }
}
