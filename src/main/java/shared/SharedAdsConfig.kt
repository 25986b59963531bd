package shared

import adconfig.AdType
import adconfig.NativeAdConfig
import android.util.Log

/** The native ad looks the start screens share: the start pages' slots and the collapsible one. */
object SharedAdsConfig {
    @JvmStatic
    var nativeStartPageConfig: NativeAdConfig = NativeAdConfig(AdType.LARGE)

    @JvmStatic
    var nativeCollapsibleConfig: NativeAdConfig = NativeAdConfig(AdType.COLLAPSIBLE)
}

/** How a start-page ad frame is sized: 2 reserves a fixed share of the screen, else wrap content. */
val NativeAdConfig.heightMode: Int get() = if (type == AdType.FULL_SCREEN) 2 else 0

/** Debug log of the start screens. */
fun logDebug(tag: String, message: String) {
    Log.d(tag, message)
}
