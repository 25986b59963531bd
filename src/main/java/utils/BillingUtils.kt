/*
 * Keeps billing's debug logging switched off and caches confirmed in-app and subscription
 * purchases as JSON lists in one private shared-preferences file, with one key for each kind. All
 * four public getters and savers go through read and write, which differ only by key. A missing,
 * unparsable or null-parsing value reads as a new empty list, so callers never get null. Each save
 * replaces the whole stored list for its kind.
 */
package utils

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import model.PurchaseInfo

/** Billing's log switch and its cache of confirmed purchases in shared preferences. */
object BillingUtils {
    private const val PREFS = "app_billing_purchases"
    private const val IN_APP = "inapp_purchases"
    private const val SUBS = "subs_purchases"

    @JvmStatic
    fun isDebug(): Boolean = false

    @JvmStatic
    fun logD(tag: String, message: String) {
        // isDebug() returns false as written, so this never reaches Log.d.
        if (isDebug()) Log.d(tag, message)
    }

    @JvmStatic
    fun getInAppPurchases(context: Context): ArrayList<PurchaseInfo> = read(context, IN_APP)

    @JvmStatic
    fun getSubsPurchases(context: Context): ArrayList<PurchaseInfo> = read(context, SUBS)

    @JvmStatic
    fun saveInAppPurchases(context: Context, purchases: ArrayList<PurchaseInfo>) = write(context, IN_APP, purchases)

    @JvmStatic
    fun saveSubsPurchases(context: Context, purchases: ArrayList<PurchaseInfo>) = write(context, SUBS, purchases)

    private fun read(context: Context, key: String): ArrayList<PurchaseInfo> {
        // A key that was never saved returns an empty list without calling Gson.
        val json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, null) ?: return ArrayList()
        return try {
            // The anonymous TypeToken subclass keeps the element type, so Gson builds PurchaseInfo
            // objects rather than maps.
            Gson().fromJson(json, object : TypeToken<ArrayList<PurchaseInfo>>() {}.type) ?: ArrayList()
        } catch (e: Exception) {
            // A corrupt stored value reads as no purchases until the next save overwrites it.
            ArrayList()
        }
    }

    private fun write(context: Context, key: String, purchases: ArrayList<PurchaseInfo>) {
        // apply() updates the in-memory preferences at once and writes the file later, so an
        // immediate read sees the new list.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, Gson().toJson(purchases)).apply()
    }
}
