/*
 * Tracks purchase state for a fixed product list over the shared BillingManager singleton and
 * exposes loading, product and purchased flags as StateFlows. The constructor registers the view
 * model as a billing listener and starts client initialisation with a PurchaseStateTask, and
 * onCleared undoes both. startPurchase and handleError each remove the current init listener
 * before registering a new task. Purchase callbacks from BillingManager set purchasedState and
 * clear loadingState.
 */
package billing

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hk.draberex.ads.billing.InitBillingListener as BillingListener
import com.hk.draberex.ads.billing.BillingManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import viewmodel.BillingViewModel
import model.PurchaseInfo as PurchaseRecord

class PurchaseViewModel(
    override val context: Context,
    val productList: List<String>,
) : BillingViewModel() {
    /**
     * Fixed at 3, so productIds always takes the combined subscription and in-app list.
     */
    val purchaseType = 3
    val billingClient = BillingManager.getInstance()

    /** The billing manager under the name the price-row dispatcher (DispatchLambda kind 10) uses. */
    val billingManager get() = billingClient

    val loadingState = MutableStateFlow(false)
    val isLoading = loadingState

    val productsState = MutableStateFlow<List<HKProductDetails>>(emptyList())
    val products: StateFlow<List<HKProductDetails>> = productsState.asStateFlow()

    val purchasedState = MutableStateFlow(false)
    val isPurchased: StateFlow<Boolean> = purchasedState.asStateFlow()

    val productIds: List<String> by lazy {
        when (purchaseType) {
            1 -> getProductIdsForSub()
            2 -> getProductIdsForInApp()
            else -> getProductIdsSubAndInApp()
        }
    }

    /**
     * Init listener returned by initBillingClient; it is kept so it can be removed before a new
     * one is registered or when the view model is cleared.
     */
    var purchaseSubscription: BillingListener? = null

    init {
        purchaseSubscription =
            billingClient.initBillingClient(context, PurchaseStateTask(this, 0))
        // The contains check keeps the view model from being added twice to the shared listener
        // list.
        if (!billingClient.listeners.contains(this)) {
            billingClient.listeners.add(this)
        }
    }

    override fun onCleared() {
        billingClient.listeners.remove(this)
        purchaseSubscription?.let {
            billingClient.removeInitListener(it)
        }
    }

    /**
     * Merges in-app and subscription purchases and returns true on the first one whose product ids
     * overlap productIds and whose purchaseState is 1; null or empty purchase data yields false.
     */
    fun hasPurchasedProduct(): Boolean {
        val purchaseIds = productIds
        val store = billingClient
        val list = ArrayList<PurchaseRecord>()
        store.inAppPurchasesData.value?.let { if (it.isNotEmpty()) list.addAll(it) }
        store.subsPurchasesData.value?.let { if (it.isNotEmpty()) list.addAll(it) }
        if (list.isNotEmpty()) {
            list.forEach { purchase ->
                val hasMatchingProduct = purchase.productIds().any { it in purchaseIds }
                if (hasMatchingProduct && purchase.purchaseState() == 1) {
                    return true
                }
            }
        }
        return false
    }

    fun handleError(message: String) {
        // An already-owned error keeps loading on and reinitialises with a kind-1
        // PurchaseStateTask, which sets the purchased flag if a purchase matches and then clears
        // loading.
        if (message == "Selected item is already owned") {
            loadingState.value = true
            purchaseSubscription?.also {
                billingClient.removeInitListener(it)
            }
            purchaseSubscription =
                billingClient.initBillingClient(context, PurchaseStateTask(this, 1))
        } else {
            (this as ViewModel).viewModelScope.launch(Dispatchers.Main) {
                // Any other error clears loading, launched on the main dispatcher.
                loadingState.value = false
            }
        }
    }

    override val handledProductIds: List<String> get() = productIds

    // BillingManager's purchase results.
    override fun onBillingError(message: String) = handleError(message)

    override fun onPurchaseSuccess(product: model.AppProduct?) {
        purchasedState.value = true
        loadingState.value = false
    }

    override fun onPurchasePending() {
        loadingState.value = false
    }

    override fun onPurchaseCanceled() {
        loadingState.value = false
    }

    fun startPurchase() {
        // A purchase already in progress returns early, so repeated taps start nothing new.
        if (loadingState.value) return
        val startTime = System.currentTimeMillis()
        loadingState.value = true
        purchaseSubscription?.let {
            billingClient.removeInitListener(it)
        }
        purchaseSubscription =
            billingClient.initBillingClient(context, PurchaseTimeoutTask(this, startTime))
    }
}
