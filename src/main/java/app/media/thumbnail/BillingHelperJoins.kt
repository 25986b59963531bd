package app.media.thumbnail

import android.app.Activity
import com.hk.draberex.ads.billing.BillingManager

/** The billing manager's calls under the names BillingManagerImpl uses (its "BillingHelper"). */
internal fun BillingManager.isReady(): Boolean = billingClient?.isReady() == true

internal fun BillingManager.subscribe(activity: Activity, productId: String): Int = launchSubsBilling(activity, productId)

internal fun BillingManager.purchase(activity: Activity, productId: String): Int = launchInAppBilling(activity, productId)
