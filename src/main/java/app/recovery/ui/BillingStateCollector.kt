/*
 * Turns billing purchase updates into a premium flag and passes each one to onPremiumChanged;
 * collectLatest cancels an unfinished handler when a newer value arrives.
 */
package app.recovery.ui

import app.core.di.AdsHelper
import com.quaravex.file_recovery_manager.features.home.HomeFragment
import com.hk.draberex.ads.billing.BillingManager
import kotlinx.coroutines.flow.collectLatest

suspend fun HomeFragment.collectBilling() {
    val billingManager = BillingManager.getInstance()
    AdsHelper.observePurchases(billingManager)
        .collectLatest { isPremium ->
            onPremiumChanged(isPremium)
        }
}
