package model

/** One purchase as the billing code keeps it. purchaseState: 1 purchased, 2 pending (Purchase.PurchaseState). */
data class PurchaseInfo(
    val productIds: List<String>,
    val purchaseState: Int,
    val purchaseToken: String?,
    val orderId: String?,
    val purchaseTime: Long,
    val isAcknowledged: Boolean,
) {
    fun productIds(): List<String> = productIds

    fun purchaseState(): Int = purchaseState
}
