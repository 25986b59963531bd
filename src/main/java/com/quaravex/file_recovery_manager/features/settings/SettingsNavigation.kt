package com.quaravex.file_recovery_manager.features.settings

import androidx.navigation.fragment.NavHostFragment
import nav.ads.BaseAdsNavigationFragment

/** Opens a destination of the main graph (through the ads-aware navigation of the base fragment). */
fun BaseAdsNavigationFragment.navigate(destinationId: Int) {
    BaseAdsNavigationFragment.safeNavigateIdWithAds(this, NavHostFragment.findNavController(this), destinationId)
}
