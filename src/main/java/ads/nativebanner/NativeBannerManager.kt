/*
 * Keeps a queue of loaded native ads and a map of ad slots, and decides when to load, rotate or
 * discard ads. loadAd runs one coroutine load at a time. Before loading, it trims ads older than
 * four hours, and it skips the load when two fresh ads are cached, or one in single-ad mode.
 * showInActivity creates or reuses a slot and shows the head of the queue. While a load runs, it
 * shows a loading placeholder that reads the head once the load ends. release and setDelay pop the
 * head and show the next ad in the slots.
 */
package ads.nativebanner

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import ads.loader.BaseApplication
import ads2.ConsentDismissCallback
import adconfig.AdType
import adconfig.NativeAdConfig
import app.ads5.FragmentAdHost
import app.adapters.DispatchHolder
import app.manager.ConfigManager
import com.facebook.appevents.i_2
import java.util.HashMap
import java.util.LinkedList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nativeads.util.NativeAdUtils

class NativeBannerManager(internal val adLoader: BaseApplication, internal val singleAd: Boolean): FragmentAdHost {
    /**
     * Set when a load starts. While it is true, further loadAd calls wait on the running load
     * instead of starting another.
     */
    internal var isLoading: Boolean = false
    /**
     * The latest load's coroutine, which loading placeholders join before reading the queue.
     */
    internal var loadJob: Job? = null
    /**
     * The head is the ad shown in slots. Entries are nullable, so several paths check for a null
     * head.
     */
    internal val cachedAds = LinkedList<NativeBannerData?>()
    /**
     * Keyed by the id passed to showInActivity and setDelay.
     */
    private val adViews = HashMap<Long, NativeBannerAdSlot>()
    /**
     * When false, slots are shown collapsed from the next show on.
     */
    private var enabled: Boolean = true
    /**
     * loadAd returns through the callback at once while this is empty, so initAdUnit must run
     * first.
     */
    private var adUnitId: String = ""
    internal var placement: String = ""

    /**
     * The delay argument is the key of the slot to remove and destroy. If other slots remain and
     * ads are shared, the head ad is discarded. An empty queue then starts a load unless one is
     * running and puts every remaining slot into the loading state; otherwise each slot shows the
     * new head. Slots are destroyed with false so their margins stay in place for the next ad.
     */
    override fun setDelay(delay: Long) {
        val adView = adViews[delay]
        adView?.destroy(true)
        adViews.remove(delay)
        Log.d("NativeBannerAd", "destroy: $delay ${adViews.size} ${adView?.hashCode()?:0}")
        if (adViews.isNotEmpty() && !singleAd) {
            if (cachedAds.isNotEmpty()) {
                cachedAds.removeFirst()!!.destroy()
            }
            if (cachedAds.isEmpty()) {
                if (!isLoading) {
                    Log.d("NativeBannerAd", "destroy: start load when destroy")
                    loadAd { }
                }
                adViews.values.forEach {
                    it.destroy(false)
                    it.showWithLoading(loadJob, CurrentAdGetter(this))
                }
            } else {
                val lastAd = cachedAds.first
                if (lastAd != null) {
                    adViews.values.forEach {
                        it.destroy(false)
                        it.showAd(lastAd)
                    }
                }
            }
        }
    }

    /**
     * Ignores its arguments and sets a fixed ad unit id.
     */
    fun initAdUnit(application: Context, key: String, configKey: String) {
        adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
    }

    /**
     * Starts a load unless one is running or enough fresh ads are cached; in those cases the
     * callback runs at once. When a load is already running, a main-thread coroutine waits for it
     * and then runs the callback.
     */
    override fun loadAd(callback: ConsentDismissCallback) {
        if (adUnitId.isEmpty()) {
            return callback.onDismissed()
        }
        val runOnLoadedOrFailed = NotifyDoneRunnable(callback)
        if (TextUtils.isEmpty(adUnitId)) {
            return runOnLoadedOrFailed.run()
        }
        Log.d("NativeBannerAd", "loadAd: start load $isLoading ${cachedAds.size} $singleAd")
        if (isLoading) {
            CoroutineScope(Dispatchers.Main).launch {
                awaitLoadThenRun(this@NativeBannerManager, runOnLoadedOrFailed)
            }
            return
        }
        // Expiry trimming runs only with two or more cached ads or in single-ad mode. Each pass
        // looks at the head: a fresh ad stops the loop, while a null or expired head is removed
        // and destroyed. The first removal also destroys every slot, resetting its margin, before
        // any ad it may show is destroyed.
        if (cachedAds.size >= 2 || singleAd) {
            var destroyedCached = false
            // Drop cached ads older than four hours
            while (cachedAds.isNotEmpty()) {
                val lastAd = cachedAds.first
                Log.d("NativeBannerAd", "loadAd: time ${(System.currentTimeMillis() - (lastAd?.loadedTime ?: 0))}")
                // 4 * 60 * 60 * 1000 is 14,400,000 ms. An ad loaded five hours ago (18,000,000 ms)
                // is dropped, and one loaded three hours ago (10,800,000 ms) stops the loop.
                if (lastAd != null && System.currentTimeMillis() - lastAd.loadedTime <= 4 * 60 * 60 * 1000) {
                    break
                }
                if (!destroyedCached) {
                    adViews.values.forEach {
                        it.destroy(true)
                    }
                    destroyedCached = true
                }
                cachedAds.removeFirst()
                lastAd?.destroy()
                Log.d("NativeBannerAd", "loadAd: destroy ${lastAd?.nativeAd?.hashCode()}")
            }
            // Two fresh ads still cached means the queue is full, so no load starts.
            if (cachedAds.size >= 2) {
                return runOnLoadedOrFailed.run()
            }
        }
        // In single-ad mode one cached ad is enough, and trimming above has already removed any
        // expired head.
        if (singleAd) {
            if (cachedAds.isNotEmpty()) {
                return runOnLoadedOrFailed.run()
            }
        }
        val nativeAdLoadedListener = DispatchHolder(null, 15)
        val nativeAdFailedToLoadListener = DispatchHolder(runOnLoadedOrFailed, 15)
        adUnitId = adUnitId
        // Set before the launch so that a call made while the load runs takes the waiting branch
        // above.
        isLoading = true
        val adEvent = i_2.q()
        adEvent.setAdType("native")
        adEvent.setAdUnitId(adUnitId)
        adEvent.setPlacement("native_banner_$placement")
        adEvent.setEvent("ad_start_load")
        adEvent.setContext(adLoader)
        // The job is kept so loading placeholders and waiting callers can join it.
        loadJob = CoroutineScope(Dispatchers.Main).launch {
            loadNativeBanner(this@NativeBannerManager, adUnitId, nativeAdLoadedListener, nativeAdFailedToLoadListener)
        }
    }
    
    /**
     * Advances the queue when two or more ads are cached. It removes the head, shows the new head
     * in every slot, then destroys the old one. With fewer ads, it may instead start a load, if
     * the config flag native_banner_load_next_if_not_poll is set and ads are shared.
     */
    override fun release() {
        Log.d("NativeBannerAd", "pollNextNative: ${cachedAds.size} ${adViews.values.map { it.hashCode() }}")
        if (cachedAds.size < 2) {
            if (ConfigManager.getInstance().getBoolean("native_banner_load_next_if_not_poll") && !singleAd) {
                loadAd {}
            }
            return
        }
        val lastAd = cachedAds.removeFirst()
        if (cachedAds.isEmpty()) {
            return
        }
        val newAd = cachedAds.first
        if (newAd != null) {
            adViews.values.forEach {
                it.destroy(false)
                it.showAd(newAd)
            }
        }
        // The old head is destroyed only after the slots have switched to the new ad.
        lastAd!!.destroy()
    }

    /**
     * Applied at the next show, through setExpanded.
     */
    override fun setAdVisible(visible: Boolean) {
        enabled = visible
    }

    override fun setPlacement(placement: String?) {
        this.placement = placement ?: ""
    }

    override fun showInFragment(
        fragmentActivity: FragmentActivity,
        adContainer: ViewGroup,
        lifecycle: LifecycleOwner,
        options: NativeAdConfig
    ): Boolean {
        return NativeAdUtils.showNativeAd(this, fragmentActivity, adContainer, lifecycle, options)
    }

    /**
     * Shows an ad in the slot for adId and creates the slot on first use. Collapsible types and
     * containers that are not a FrameLayout get a NativeBannerView; other containers get a
     * NativeNormalView. Returns false when nothing can be shown.
     */
    override fun showInActivity(
        adId: Long,
        activity: ComponentActivity,
        appContainer: ViewGroup,
        options: NativeAdConfig
    ): Boolean {
        // With an empty queue, a running load gets a placeholder that picks up the current ad when
        // the load ends; with no load there is nothing to show.
        if (cachedAds.isEmpty()) {
            if (isLoading) {

                var adView = adViews[adId]
                if (adView == null) {
                    adView = if (options.adType == AdType.COLLAPSIBLE || options.adType == AdType.COLLAPSIBLE_COLLAPSED || appContainer !is FrameLayout) {
                        Log.d("NativeBannerAd", "show: banner view")
                        NativeBannerView(activity, appContainer, options)
                    } else {
                        Log.d("NativeBannerAd", "show: normal view")
                        NativeNormalView(activity, appContainer, options)
                    }
                    adViews[adId] = adView
                    Log.d("NativeBannerAd", "show: put $adId ${adView.hashCode()}")
                }
                // Unlike the path for a cached ad, media content is not checked here, because no
                // ad exists yet.
                adView.setExpanded(enabled && options.adType != AdType.COLLAPSIBLE_COLLAPSED)
                adView.showWithLoading(loadJob, CurrentAdGetter(this))
                return true
            }
            return false
        }
        Log.d("NativeBannerAd", "show: size-impressed ${cachedAds.size} ${cachedAds.first!!.adsImpressed}")
        // When a second ad is waiting, an already impressed head is discarded so the slot shows a
        // fresh one.
        if (cachedAds.size >= 2) {
            if (cachedAds.first!!.adsImpressed) {
                cachedAds.removeFirst()!!.destroy()
            }
        }
        var currentAd = cachedAds.first
        // Missing or expired (older than four hours): move on to the next cached ad
        if (currentAd == null || (System.currentTimeMillis() - currentAd.loadedTime) > (4 * 60 * 60 * 1000)) {
            // release drops the head only when at least two ads are cached. Otherwise the head
            // read again below is the same one, and only a null head returns false.
            release()
            if (cachedAds.isEmpty()) {
                return false
            }

            currentAd = cachedAds.first
            if (currentAd == null) {
                Log.e("NativeBannerAd", "NativeAd is null. Load the ad before showing.")
                return false
            }
        }

        var adView = adViews[adId]
        if (adView == null) {
            adView = if (options.adType == AdType.COLLAPSIBLE || options.adType == AdType.COLLAPSIBLE_COLLAPSED || appContainer !is FrameLayout) {
                Log.d("NativeBannerAd", "show: banner view")
                NativeBannerView(activity, appContainer, options)
            } else {
                Log.d("NativeBannerAd", "show: normal view")
                NativeNormalView(activity, appContainer, options)
            }
            adViews[adId] = adView
            Log.d("NativeBannerAd", "show: put $adId ${adView.hashCode()}")
        }
        // Expanding also needs media content, so an ad without media is shown collapsed.
        adView.setExpanded(currentAd.nativeAd.mediaContent != null && enabled && options.adType != AdType.COLLAPSIBLE_COLLAPSED)
        adView.showAd(currentAd)
        return true
    }

    /** loadAd with a plain done-action (the callers' `loadAd { }`). */
    fun loadAd(onDone: () -> Unit) = loadAd(object : ConsentDismissCallback {
        override fun onDismiss() = onDone()
    })
}
