package app.media.thumbnail

import android.app.Activity
import android.content.Context
import android.content.res.AssetFileDescriptor
import android.net.ConnectivityManager
import android.util.Log
import android.widget.Toast
import billing.BillingManager
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.hk.draberex.ads.billing.BillingManager as BillingHelper
import com.hk.draberex.ads.billing.RefreshPurchasesBlock
import kotlinx.coroutines.coroutineScope
import supplier.ValueSupplier

/**
 * Mode 0 builds media-store loaders; any other mode builds asset-descriptor loaders.
 */
class BillingManagerImpl(val context: Context, val mode: Int) : ValueSupplier, BillingManager {

    override val state = billingstate.PurchaseState()

    override fun isReady(): Boolean {
        return BillingHelper.getInstance().isReady()
    }

    override fun purchaseProduct(activity: Activity, productId: String, isSubscription: Boolean) {
        val result = if (isSubscription) {
            BillingHelper.getInstance().subscribe(
                    activity,
                    productId
            )
        } else {
            BillingHelper.getInstance().purchase(
                    activity,
                    productId
            )
        }
        // Any non-zero result counts as failure and shows a short toast; nothing is retried.
        if (result != 0) {
            Toast.makeText(activity, R.string.purchase_is_error_please_try_later, Toast.LENGTH_SHORT).show()
        }
    }

    override suspend fun refreshPurchases() {
        Log.d("BillingManagerImpl", "refreshPurchase: start refresh")
        coroutineScope(RefreshPurchasesBlock(this, null))
    }

    /**
     * Can return null when the connectivity service is unavailable.
     */
    override fun get(): Any? {
        return context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    }

    // build (the Glide model-loader factory role: media-store / asset-descriptor loaders, copies of Glide's) stands twice: out of the build
/*
    override fun build(factory: LoaderRegistry): Loader {
        return when (mode) {
            0 -> MediaStoreLoader(context, 0)
            else -> {
                // The boxed Integer class is needed here because the primitive int class would be
                // a different key.
                val loader = factory.build(Int::class.javaObjectType, AssetFileDescriptor::class.java)
                ContentLoader(context, loader)
            }
        }
    }
*/
}
