package app.callbacks

import adconfig.NativeAdConfig
import android.widget.FrameLayout
import com.base.ads.admob.nativead.CachedNativeAdManager

/**
 * The full-screen native's cache (AdManager.getCache; DispatchingCallback kind 8, FullScreenNativeActivity's
 * insets) shown in a container with the given config.
 */
internal fun CachedNativeAdManager.showAd(container: FrameLayout, config: NativeAdConfig) = show(container, config)
