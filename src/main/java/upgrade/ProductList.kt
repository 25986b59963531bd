package upgrade

import app.manager.ConfigManager
import org.json.JSONObject

/** The upgrade screen's offer (remote "iap_product"): the products to show, in order, and the one selected first. */
data class ProductList(val selectedId: String, val productIds: List<String>) {
    companion object {
        /** The offer's default, as UpgradeProFragment reads it. */
        const val DEFAULT_OFFER =
            """{ "default_product_id": "com.melbenex.sub.weekly2", "product_ids": [ "com.melbenex.sub.weekly2", "com.melbenex.sub.monthly2", "com.melbenex.iap.lifetime2" ] }"""

        /** The current offer (remote config, else the default). */
        fun current(): ProductList {
            val json = JSONObject(ConfigManager.getInstance().getString("iap_product", DEFAULT_OFFER))
            val array = json.getJSONArray("product_ids")
            return ProductList(json.getString("default_product_id"), (0 until array.length()).map { array.getString(it) })
        }
    }
}
