package model

/**
 * A product the app sells. productType: 1 in-app, 2 subscription. consumeType: 1 consumed after purchase,
 * 2 acknowledged (kept), 0 neither.
 */
data class AppProduct(val productId: String?, val productType: Int, val consumeType: Int = 2)
