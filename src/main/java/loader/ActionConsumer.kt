package loader

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.base.ads.admob.nativead.LoadedAd
import com.base.ads.admob.nativead.NativeHelper
import com.bumptech.glide.Glide
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import nativemodel.NativeAdModel
import java.util.function.Consumer

/**
 * NativeHelper's steps on one view. 3: the ad's price (gone without one); 4: the same ad again
 * on the view already shown; 5: an image url into [target]'s ImageView; 6: a house ad's image
 * into the icon; 7: the download icon takes the configured tint. Other kinds do nothing.
 */
class ActionConsumer(private val kind: Int, private val helper: NativeHelper, private val target: Any?) : Consumer<Any?> {
    override fun accept(arg: Any?) {
        when (kind) {
            3 -> {
                val view = arg as TextView
                val price = (target as NativeAd).price
                view.visibility = if (price.isNullOrEmpty()) View.GONE else View.VISIBLE
                view.text = price
            }
            4 -> helper.bindNativeAd(arg as NativeAdView, target as LoadedAd)
            5 -> load(arg as String?, target as ImageView)
            6 -> load((target as NativeAdModel).imageUrl(), arg as ImageView)
            7 -> {
                val tint = helper.config.downloadIconTint
                val image = arg as? ImageView
                if (tint != null && image != null) image.setColorFilter(tint)
            }
            else -> {}
        }
    }

    private fun load(url: String?, image: ImageView) {
        if (url == null || helper.context == null) return
        Glide.with(image).load(url).into(image)
    }
}
