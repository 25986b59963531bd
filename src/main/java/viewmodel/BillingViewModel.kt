package viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import model.AppProduct

/**
 * A view model that BillingManager tells about purchase results. handledProductIds: the products it
 * offers (a purchase of another product is not its business).
 */
abstract class BillingViewModel : ViewModel() {
    abstract val context: Context
    open val handledProductIds: List<String> get() = emptyList()

    open fun onBillingError(message: String) {}

    open fun onPurchaseSuccess(product: AppProduct?) {}

    open fun onPurchasePending() {}

    open fun onPurchaseCanceled() {}
}
