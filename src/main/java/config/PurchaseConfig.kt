package config

import model.AppProduct

/** The products billing handles, by id; securityConfig (a BillingParams holding the base64 key) turns on the signature check. */
class PurchaseConfig(val products: List<AppProduct>, val securityConfig: Any? = null) {
    val productMap: Map<String, AppProduct> = products.filter { it.productId != null }.associateBy { it.productId!! }
}
