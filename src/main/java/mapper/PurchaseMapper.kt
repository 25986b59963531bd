/*
 * Copies a billing-library Purchase into the app's PurchaseInfo: product ids, state, token, order
 * id, time and acknowledgement, in constructor order.
 */
package mapper

import com.android.billingclient.api.Purchase
import model.PurchaseInfo

object PurchaseMapper {
    @JvmStatic
    fun toPurchaseInfo(purchase: Purchase): PurchaseInfo = PurchaseInfo(
        purchase.products,
        purchase.purchaseState,
        purchase.purchaseToken,
        purchase.orderId,
        purchase.purchaseTime,
        purchase.isAcknowledged,
    )
}
