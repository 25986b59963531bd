package com.quaravex.file_recovery_manager.ads

/** The in-screen ad kinds, as BaseAdsFragment.showAdView's type codes (1..7). */
object AdInlineType {
    const val BANNER_BOTTOM = 1
    const val BANNER_COLLAPSIBLE_BOTTOM = 2
    const val NATIVE_SMALL = 3
    const val NATIVE_MEDIUM = 4
    const val NATIVE_LARGE = 5
    const val NATIVE_COLLAPSIBLE = 6
    const val NATIVE_COLLAPSIBLE_SMALL = 7
}
