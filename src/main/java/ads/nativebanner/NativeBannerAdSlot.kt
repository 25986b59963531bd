package ads.nativebanner

import kotlinx.coroutines.Job

/** One place showing NativeBannerManager's current ad (a banner-shaped or a normal native view). */
interface NativeBannerAdSlot {
    /** Whether the next ad shows expanded (media) or collapsed. */
    fun setExpanded(expanded: Boolean)

    fun showAd(ad: NativeBannerData)

    /** Clears the slot; resetMargin also gives the views below back their own margins. */
    fun destroy(resetMargin: Boolean)

    /** Shows the loading view until [job] ends, then the ad [block] gives (or nothing). */
    fun showWithLoading(job: Job?, block: () -> NativeBannerData?)
}
