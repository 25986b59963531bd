package com.hk.draberex.ads.billing

import java.util.function.Predicate

/**
 * Tests AdManager's billing handlers (AdManager.loadedAds). Kind 1 (ResumeAdsManager: no resume ad
 * while one matches): the user owns a product, i.e. is premium.
 */
class BillingStatePredicate(private val kind: Int) : Predicate<Any?> {
    override fun test(t: Any?): Boolean = when (kind) {
        1 -> BillingManager.getInstance().hasOwnedProducts()
        else -> false
    }
}
