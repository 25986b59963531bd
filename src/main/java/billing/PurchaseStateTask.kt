/*
 * Runs once the billing client is initialised and sets a PurchaseViewModel's purchased flag when a
 * matching purchase exists; kind 0 otherwise queries all product details.
 */
package billing

import com.vungle.ads.internal.platform.a_2
import listeners.PurchaseAction

class PurchaseStateTask(
    val viewModel: PurchaseViewModel,
    val kind: Int,
) : PurchaseAction {
    override fun run() = when (kind) {
        0 -> {
            if (viewModel.hasPurchasedProduct()) {
                viewModel.purchasedState.value = true
            } else {
                viewModel.billingClient.queryAllProductDetails(a_2(viewModel, 1))
            }
        }

        else -> {
            if (viewModel.hasPurchasedProduct()) {
                viewModel.purchasedState.value = true
            }
            // Any kind other than 0 always ends loading, whether or not a purchase matched.
            viewModel.loadingState.value = false
        }
    }
}
