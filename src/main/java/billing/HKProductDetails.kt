package billing

/**
 * One product as the upgrade screen shows it: id, its period name ("Weekly", "Monthly", "Yearly", or
 * anything else for the lifetime offer), the formatted price, productType (1 in-app, 2 subscription)
 * and the billing details to buy it with (null until Play has answered).
 */
data class HKProductDetails(
    val id: String,
    val name: String,
    val price: String,
    val productType: Int,
    val details: com.android.billingclient.api.ProductDetails?,
) {
    val productId: String get() = id

    /** The product kind under the dispatcher's name (1 = in-app, otherwise a subscription). */
    val type: Int get() = productType

    companion object {
        /** The period name read from a product id (com.melbenex.sub.weekly2 -> "Weekly"). */
        fun nameOf(productId: String): String = when {
            productId.contains("week", true) -> "Weekly"
            productId.contains("month", true) -> "Monthly"
            productId.contains("year", true) -> "Yearly"
            else -> "Lifetime"
        }
    }
}
