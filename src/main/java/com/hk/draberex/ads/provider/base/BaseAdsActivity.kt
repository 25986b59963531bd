/*
 * Implements PendingAdItem so ad code can use this activity as its activity, context, lifecycle
 * and view-model owner and host, and ties screen events to AdManager. On first creation it may
 * reset the ad cache, then runs initAds and records the placement, and each resume tracks the
 * placement. It keeps the locale read at creation on its resources and notifies the router on
 * launches outside the app's package.
 */
package com.hk.draberex.ads.provider.base

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import app.ads4.AdsUtils
import com.facebook.appevents.i_2
import androidx.activity.enableEdgeToEdge
import androidx.activity.SystemBarStyle
import app.ads2.PendingAdItem
import app.manager.AdManager
import tracking.AdEventTracker
import views.ViewFinder as LogUtils
import java.util.Locale

abstract class BaseAdsActivity : AppCompatActivity(), PendingAdItem {

    private var lastActionTime: Long = 0L
    private var bannerPending = false
    private var appLocale: Locale? = null

    // True unless the last marked action happened within the past second.
    final override fun isIntervalElapsed(): Boolean {
        val now = System.currentTimeMillis()
        // A negative difference from a clock set backwards also counts as elapsed, and with
        // lastActionTime still 0 the first call returns true.
        return (now - lastActionTime) !in 0..1000
    }

    final override fun markActionTime() {
        lastActionTime = System.currentTimeMillis()
    }

    final override fun setBannerPending() {
        bannerPending = true
    }

    final override fun getActivity(): FragmentActivity = this
    override fun getContext(): Context = this
    final override fun getLifecycleOwner(): LifecycleOwner = this
    final override fun getViewModelStoreOwner(): ViewModelStoreOwner = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appLocale = i_2.x(this)
        if (savedInstanceState == null) { // Chỉ khởi tạo khi lần đầu hiển thị
            // The cache is reset only when banners are enabled and AdsUtils.sameScreenKey accepts
            // this placement, while initAds and recording run either way.
            if (isBannerEnabled() && AdsUtils.sameScreenKey("", getPlacement())) {
                AdManager.getInstance().cache.reset(null)
            }
            initAds()
            AdEventTracker.record(getPlacement(), "")
        }
    }

    override fun onResume() {
        super.onResume()
        AdManager.getInstance().cache.track(getPlacement())
    }

    final override fun startActivity(intent: Intent?) {
        // Nothing here clears bannerPending, so once set, every later launch releases the native
        // banner first.
        if (bannerPending) {
            AdManager.getInstance().nativeBanner.release()
        }
        super.startActivity(intent)
        LogUtils.d(TAG, "startActivity: ${intent?.component?.packageName}")
        // An intent without a component yields a null package, which differs from packageName, so
        // implicit launches also notify the router.
        if (intent != null && intent.component?.packageName != packageName) {
            AdManager.getInstance().router.notifyChanged()
        }
    }

    final override fun getResources(): Resources {
        val resources = super.getResources()
        // Until onCreate stores appLocale, resources are returned untouched.
        val savedLocale = appLocale ?: return resources
        val systemLocales = resources.configuration.locales

        // The configuration is rewritten only when the primary locale differs, for example system
        // fr-FR against saved en-US; an empty locale list is left alone.
        if (!systemLocales.isEmpty && systemLocales[0] != savedLocale) {
            val metrics = resources.displayMetrics
            val configuration = resources.configuration
            configuration.setLocale(savedLocale)
            resources.updateConfiguration(configuration, metrics)
        }
        return resources
    }

    open fun isBannerEnabled(): Boolean = true

    /** The activity is its own host (PendingAdItem: where its in-screen natives keep their view models). */
    override fun getHost(): Any = this

    /**
     * Edge-to-edge styling is applied before this activity is registered with the ads registry.
     */
    fun registerCallbacks(statusBarStyle: SystemBarStyle, navigationBarStyle: SystemBarStyle) {
        enableEdgeToEdge(statusBarStyle, navigationBarStyle)
        AdManager.getInstance().adsRegistry.register(this)
    }

    companion object {
        private const val TAG = "BaseAdsActivity"
    }
}
