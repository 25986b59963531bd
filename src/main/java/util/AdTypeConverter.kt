package util

/**
 * BaseAdsFragment.showAdView's Int ad type (1 banner, 2 collapsible banner, 3 native small,
 * 4 native medium, 5 native large, 6 collapsible native, 7 collapsed collapsible native) as the
 * 0-based index its branches use.
 */
object AdTypeConverter {
    @JvmStatic
    fun ordinal(type: Int): Int = type - 1
}
