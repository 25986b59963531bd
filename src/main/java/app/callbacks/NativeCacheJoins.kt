package app.callbacks

import adconfig.NativeAdConfig
import android.widget.FrameLayout
import app.manager.AdManager
import com.base.ads.admob.nativead.CachedNativeAdManager

/**
 * The full-screen native's cache (DispatchingCallback kind 8, FullScreenNativeActivity's insets):
 * the native registered under [key], shown in a container with the given config.
 */
internal fun AdManager.getCache(key: String): CachedNativeAdManager = getNativeAd(key)

internal fun CachedNativeAdManager.showAd(container: FrameLayout, config: NativeAdConfig) = show(container, config)
