/*
 * Shows a shimmering placeholder in a banner container while an ad load runs, then replaces it
 * with the result. bind sizes the container for the expanded or collapsed height and inflates the
 * matching placeholder layout. It then offsets margins by the collapsed ad height, and after the
 * load job ends it asks block for the current ad. With no ad, the container shrinks to wrap its
 * content, is cleared and gets its margin reset.
 */
package ads.nativebanner

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.updateLayoutParams
import app.ads4.AdsUtils
import com.base.ads.admob.nativead.NativeHelper
import com.facebook.shimmer.ShimmerFrameLayout
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import kotlinx.coroutines.Job

internal class NativeBannerLoadingBinder(
    private val bannerView: NativeBannerView,
    private val loadJob: Job?,
    private val block: () -> NativeBannerData?,
) {
    suspend fun bind() {
        val applied = AdsUtils.computeBannerHeightForActivity(bannerView.activity, bannerView.expanded)
        // The layout is updated only when the height differs, which avoids an extra layout pass on
        // repeated binds.
        if (bannerView.container.layoutParams.height != applied) {
            bannerView.container.updateLayoutParams {
                height = applied
            }
        }
        val layoutParamsC = FrameLayout.LayoutParams(-1, applied).apply {
            gravity = Gravity.BOTTOM
        }
        val inflateC = bannerView.activity.layoutInflater
            .inflate(
                if (bannerView.expanded) R.layout.expanded_banner_loading else R.layout.collpased_banner_loading,
                bannerView.container, false
            ) as ShimmerFrameLayout
        val adHeightC = AdsUtils.computeBannerHeightForActivity(bannerView.activity, false)
        // In the expanded layout, the inner area gets the collapsed ad height, so its content
        // lines up with a collapsed banner at the bottom of the taller container.
        if (bannerView.expanded && inflateC.findViewById<View?>(R.id.constraintLayout2) != null) {
            inflateC.findViewById<View>(R.id.constraintLayout2).layoutParams.height = adHeightC
        }
        inflateC.layoutParams = layoutParamsC

        bannerView.applyBottomMargin(adHeightC)

        NativeHelper.applyViewColors(inflateC, bannerView.options, bannerView.activity)
        inflateC.startShimmer()
        bannerView.container.removeAllViews()
        bannerView.container.addView(inflateC)
        // Wait for the running load before showing the result
        loadJob?.join()
        // block is called only after the join, so it sees whatever the finished load cached. A
        // null loadJob means no wait at all.
        val ad = block()
        if (ad != null) {
            bannerView.showAd(ad)
        } else {
            bannerView.container.updateLayoutParams {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            bannerView.container.removeAllViews()
            bannerView.applyBottomMargin(0)
        }
    }
}
