/*
 * Registered by startPurchase: sets the purchased flag when a matching purchase exists, otherwise
 * queries product details along with the purchase start time.
 */
package billing

import com.applovin.impl.I2_2
import listeners.PurchaseAction

class PurchaseTimeoutTask(
    val viewModel: PurchaseViewModel,
    val startTime: Long,
): PurchaseAction {
    override fun run() {
        if (viewModel.hasPurchasedProduct()) {
            viewModel.purchasedState.value = true
        } else {
            viewModel.billingClient.queryAllProductDetails(I2_2(viewModel, startTime))
        }
    }
}
