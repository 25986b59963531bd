package adconfig

import ads2.AdEventListener
import ads2.ConsentDismissCallback
import android.widget.FrameLayout
import app.placement.ProvidableType

/**
 * A native ad kept for one placement: load it, show it in containers, tell whether it is ready.
 * The splash preloads it like its other ads (ProvidableType: load, then the callback).
 */
interface NativeAdController : ProvidableType {
    fun showNative(adContainer: FrameLayout, config: NativeAdConfig)

    /** Loads (unless one is cached and fresh); [callback] gets whether an ad is there. */
    fun loadNative(nativeConfig: NativeAdConfig, callback: AdEventListener)

    /** Loads like [loadNative]; [callback] (TypedHolder kind 18: its done-callback) hears when done. */
    fun loadNativeWithCallback(callback: app.core.di.TypedHolder)

    fun isAdReady(): Boolean

    override fun loadAd(callback: ConsentDismissCallback) = loadNativeWithCallback(app.core.di.TypedHolder(callback, 18))

    /** Loads for the splash's own layout; [callback] hears when it is done, loaded or not. */
    fun load(config: NativeAdConfig, callback: app.callbacks.ResumeCallback) =
        loadNative(config, AdEventListener { callback.onResume() })

    fun destroy()

    fun setScreen(screen: String)
}
