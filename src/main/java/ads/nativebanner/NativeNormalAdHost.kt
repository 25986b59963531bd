package ads.nativebanner

/** A native banner slot drawn as a normal native template (NativeNormalView): never collapsed. */
interface NativeNormalAdHost : NativeBannerAdSlot {
    fun onVisibilityChanged(isVisible: Boolean)

    fun show(data: NativeBannerData?)

    override fun setExpanded(expanded: Boolean) {}

    override fun showAd(ad: NativeBannerData) = show(ad)
}
