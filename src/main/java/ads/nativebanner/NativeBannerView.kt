/*
 * Binds native ads into a container of a ComponentActivity through a main-thread coroutine scope.
 * The container background is set once at construction: from the config's color resource, else its
 * raw color, else a default. showAd posts a DispatchTask to the UI thread, and showWithLoading
 * starts a loading binder in the scope. destroy cancels those coroutines, destroys and removes the
 * current NativeAdView, and can reset the bottom margin. expanded picks the layout and height the
 * loading binder uses.
 */
package ads.nativebanner

import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import adconfig.NativeAdConfig
import app.dispatch.DispatchTask
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.google.android.gms.ads.nativead.NativeAdView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

class NativeBannerView(
    val activity: ComponentActivity,
    val container: ViewGroup,
    val options: NativeAdConfig
) : NativeBannerAdSlot {
    var adView: NativeAdView? = null
    val scope = CoroutineScope(Dispatchers.Main)

    /**
     * The setter is renamed on the JVM so it does not clash with the setExpanded(Boolean) override
     * below.
     */
    @set:JvmName("assignExpanded") var expanded: Boolean = true

    init {

        container.setBackgroundColor(options.backgroundColorRes?.let { res ->
            activity.getColor(res)
        } ?: options.backgroundColor ?: activity.getColor(R.color.full_native_background))
    }


    fun applyBottomMargin(margin: Int) {
        emptyList<View>().forEach {
            val params = it.layoutParams as ViewGroup.MarginLayoutParams
            // Remember the original bottom margin so that offsets never add up
            val originalMargin = (it.getTag(R.id.original_margin) as? Int) ?: run {
                val originalMargin = params.bottomMargin
                it.setTag(R.id.original_margin, originalMargin)
                originalMargin
            }
            // With an original margin of 16 and an offset of 50, the margin becomes 66. A later
            // call with 0 brings it back to 16.
            params.bottomMargin = originalMargin + margin
            it.layoutParams = params
        }
    }

    override fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
    }

    override fun showAd(ad: NativeBannerData) {
        Log.d("NativeBannerView", "show: ${hashCode()} ${ad.nativeAd.hashCode()}")
        activity.runOnUiThread(DispatchTask(9, this, ad))
    }

    override fun destroy(resetMargin: Boolean) {
        Log.d("NativeBannerView", "destroy: ${hashCode()}")
        // cancelChildren stops pending binds but leaves the scope usable, so this view can show
        // another ad later.
        scope.coroutineContext.cancelChildren()
        adView?.destroy()
        adView?.let { container.removeView(it) }
        adView = null
        // The manager passes false when another ad or placeholder follows at once, keeping the
        // margin in place.
        if (resetMargin) {
            applyBottomMargin(0)
        }
    }

    override fun showWithLoading(job: Job?, block: () -> NativeBannerData?) {
        Log.d(
            "NativeBannerView",
            "showWithLoading: ${hashCode()} ${job?.hashCode() ?: 0}"
        )
        val binder = NativeBannerLoadingBinder(this, job, block)
        scope.launch {
            binder.bind()
        }
    }
}
