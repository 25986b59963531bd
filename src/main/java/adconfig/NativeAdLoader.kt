package adconfig

import android.content.Context
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Shows in-screen natives (AdManager.getNativeAdLoader()): one view model per screen and config
 * keeps the ad, the frame shows it; a preload fills the screen's view model in advance.
 */
interface NativeAdLoader {
    fun loadNativeAd(
        storeOwner: ViewModelStoreOwner,
        lifecycleOwner: LifecycleOwner,
        frameLayout: FrameLayout,
        options: NativeAdConfig,
    )

    fun preloadNativeAd(
        storeOwner: ViewModelStoreOwner,
        applicationContext: Context,
        config: NativeAdConfig,
        screen: String,
    )

    // The names the screens call.
    /** [host] is the screen's host (PendingAdItem.getHost()): a ViewModelStoreOwner. */
    fun showNative(host: Any?, lifecycleOwner: LifecycleOwner, frameLayout: FrameLayout, options: NativeAdConfig) =
        loadNativeAd(host as ViewModelStoreOwner, lifecycleOwner, frameLayout, options)

    fun show(storeOwner: ViewModelStoreOwner, lifecycleOwner: LifecycleOwner, frameLayout: FrameLayout, options: NativeAdConfig) =
        loadNativeAd(storeOwner, lifecycleOwner, frameLayout, options)

    /** Preloads for [owner] (a fragment or activity, also the view model store). */
    fun load(owner: LifecycleOwner, applicationContext: Context, config: NativeAdConfig, screen: String) =
        preloadNativeAd(owner as ViewModelStoreOwner, applicationContext, config, screen)
}
