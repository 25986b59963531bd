/*
 * Keeps one natively rendered ad cached and shows it in a single registered container. Callers
 * register the container with showNative (or show/attach) and trigger loads with loadNative or
 * loadNativeWithCallback. A load runs as a main-thread coroutine through NativeAdModel.loadAd and
 * stores its result in cachedAd. The loading flag, cachedAd and the model's lastImpressionTime
 * decide whether a call reuses the cache or starts a load, and updateAllViews pushes the ad and a
 * LOADING, HIDE or SHOW state to the helper after each change. initialize must run first; until
 * then adModel is null and every load request is answered from the cache at once.
 */
package com.base.ads.admob.nativead

import adconfig.AdPosition
import adconfig.AdOrientation as AdTarget
import adconfig.AdType
import adconfig.NativeAdConfig
import adconfig.NativeAdController
import android.content.Context
import android.util.Log
import android.widget.FrameLayout
import com.facebook.appevents.o_2
import app.manager.AdManager
import app.manager.ConfigManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import nativeads.util.NativeAdUtils
import ads.loader.parseListOrDefault
import ads2.AdEventListener as SplashCallback
import app.core.di.TypedHolder

class CachedNativeAdManager : NativeAdController {

    /**
     * Holds at most one helper, under the key "main"; showNative replaces it when the container
     * changes.
     */
    private val viewsByKey = hashMapOf<String, NativeHelper>()
    private var adModel: NativeAdModel? = null
    private var cachedAd: LoadedAd? = null
    /**
     * True while a load coroutine runs; loadNativeWithCallback queues callers meanwhile, while
     * loadNative answers them at once from the cache.
     */
    private var loading = false
    private val pendingListeners = mutableListOf<TypedHolder>()

    /**
     * With the default -1, a cached ad is reused only until its first impression; see the
     * elapsed-time check in loadNative.
     */
    private var minReloadIntervalMs: Long = -1
    private var screenName: String = ""
    private var idConfigKey: String = ""
    /**
     * Main dispatcher, so the coroutine bodies touch cachedAd, loading and the views on the main
     * thread.
     */
    private val scope = lazy { CoroutineScope(Dispatchers.Main) }
    private var adChoicesPosition: AdPosition? = null

    private val views: List<NativeHelper>
        get() = viewsByKey.values.toList()

    fun initialize(context: Context, screenName: String, idConfigKey: String) {
        this.screenName = screenName
        this.idConfigKey = idConfigKey
        // The model starts with an empty screen and the ids resolved from config at this moment;
        // each load resolves the ids again before its request.
        this.adModel = NativeAdModel(context, "", resolveAdUnitId())
    }

    override fun showNative(adContainer: FrameLayout, config: NativeAdConfig) {
        var helper = viewsByKey["main"]
        // The same container keeps its existing helper, and the new config is then not applied; a
        // different container destroys the old helper first.
        if (helper == null || helper.container != adContainer) {
            helper?.destroy()
            helper = NativeHelper(adContainer, config, adContainer.context)
        }
        Log.d("CachedNativeAdManager", "applyNative: " + adContainer.hashCode() + " " + helper.hashCode())
        viewsByKey["main"] = helper
        updateAllViews()
    }

    override fun loadNative(nativeConfig: NativeAdConfig, callback: SplashCallback) {
        Log.d("CachedNativeAdManager", "loadNative: $loading ${adModel?.lastImpressionTime ?: Long.MAX_VALUE} ${views.size}")
        val model = adModel
        // With no model, a false o_2.Q result or a load in flight, the caller gets the current
        // cache state and no new load starts.
        if (model == null || !o_2.Q(model.appContext) || loading) {
            callback.onResult(cachedAd != null)
            updateAllViews()
            return
        }
        // While the model holds Long.MAX_VALUE (set when a request starts, kept until an
        // impression), now minus MAX_VALUE is hugely negative, so an unshown cached ad passes the
        // check for any interval; after an impression at time T, 30000 ms elapsed against a 60000
        // interval keeps the ad and 90000 reloads. With no cached ad the value is Long.MAX_VALUE
        // and a load always starts.
        val lastTime = cachedAd?.let { System.currentTimeMillis() - (adModel?.lastImpressionTime ?: Long.MAX_VALUE) } ?: Long.MAX_VALUE
        if (cachedAd != null && lastTime <= minReloadIntervalMs) {
            callback.onResult(cachedAd != null)
            updateAllViews()
            return
        }
        Log.d("CachedNativeAdManager", "loadNative: start load")
        // Set before launching and followed by updateAllViews so the helper shows LOADING during
        // the request.
        loading = true
        updateAllViews()
        // If the coroutine is cancelled or fails, for example through destroy, invokeOnCompletion
        // reports false to the callback; a normal completion has already reported inside the
        // block.
        scope.value.launch {
            // Ids are read from config again on each load, so remote changes apply without
            // reinitializing.
            adModel?.adUnitIds = resolveAdUnitId()
            cachedAd = adModel?.loadAd(AdTarget.ALL, adChoicesPosition ?: NativeAdUtils.getAlignment(nativeConfig))
            loading = false
            // Queued listeners are notified before this caller.
            notifyPendingListeners()
            callback.onResult(cachedAd != null)
            updateAllViews()
        }.invokeOnCompletion { if (it != null) callback.onResult(false) }
    }

    override fun loadNativeWithCallback(callback: TypedHolder) {
        Log.d("CachedNativeAdManager", "loadNative: $loading ${adModel?.lastImpressionTime ?: Long.MAX_VALUE} ${views.size}")
        val model = adModel
        // Callers arriving during a load are answered after it in notifyPendingListeners rather
        // than immediately.
        if (loading) {
            pendingListeners += callback
            return
        }
        if (model == null || !o_2.Q(model.appContext) || loading) {
            if (views.isEmpty()) callback.notifyPresentValue() else callback.notifyPresentValue()
            updateAllViews()
            return
        }
        val lastTime = cachedAd?.let { System.currentTimeMillis() - (adModel?.lastImpressionTime ?: Long.MAX_VALUE) } ?: Long.MAX_VALUE
        if (cachedAd != null && lastTime <= minReloadIntervalMs) {
            if (views.isEmpty()) callback.notifyPresentValue() else callback.notifyPresentValue()
            updateAllViews()
            return
        }
        Log.d("CachedNativeAdManager", "loadNative: start load")
        loading = true
        updateAllViews()
        scope.value.launch {
            adModel?.adUnitIds = resolveAdUnitId()
            // Without a set position this path uses LEFT, while loadNative falls back to
            // NativeAdUtils.getAlignment(nativeConfig).
            cachedAd = adModel?.loadAd(AdTarget.ALL, adChoicesPosition ?: AdPosition.LEFT)
            loading = false
            notifyPendingListeners()
            if (views.isEmpty()) callback.notifyPresentValue() else callback.notifyPresentValue()
            updateAllViews()
        }
    }

    override fun isAdReady(): Boolean {
        return cachedAd != null
    }

    override fun destroy() {
        // Cancelling the children fires loadNative's completion handler with a cancellation, which
        // reports false; callers queued by loadNativeWithCallback are dropped instead through the
        // cleared list.
        scope.value.coroutineContext.cancelChildren()
        loading = false
        pendingListeners.clear()
        cachedAd?.destroy()
        cachedAd = null
        views.forEach { it.destroy() }
        viewsByKey.clear()
    }

    override fun setScreen(screen: String) {
        adModel?.screen = screen
    }

    private fun notifyPendingListeners() {
        // Snapshot and clear before notifying, so a listener that registers again during the loop
        // goes into the emptied list rather than the one being iterated.
        val pending = pendingListeners.toList()
        pendingListeners.clear()
        pending.forEach { it.notifyPresentValue() }
    }

    private fun updateAllViews() {
        views.forEach { helper ->
            helper.showAd(cachedAd)
            // LOADING takes precedence even when an older cachedAd was just passed to showAd;
            // otherwise a null cache hides the view.
            helper.setState(
                when {
                    loading -> AdState.LOADING
                    cachedAd == null -> AdState.HIDE
                    else -> AdState.SHOW
                },
                false,
            )
        }
    }

    private fun resolveAdUnitId(): List<String> {
        AdManager.getInstance()
        // screenName serves both as the config default and as the fallback id; setup passes its
        // default ad unit id here as screenName.
        val nativeAdIds = ConfigManager.instance().getString(idConfigKey, screenName)
        // An empty value gives [screenName]; a value starting with the ca-app-pub prefix is used
        // as one id; anything else is parsed as a list, with [screenName] as the parse default.
        return when {
            nativeAdIds.isEmpty() -> listOf(screenName)
            nativeAdIds.startsWith("ca-app-pub") -> listOf(nativeAdIds)
            else -> nativeAdIds.parseListOrDefault(listOf(screenName))
        }
    }

    // ---- the forms the app's callers use (BaseApplication, start pages, language, splash) ----

    /** [defaultAdUnitId] serves when remote config has no ids under [idConfigKey]. */
    fun setup(context: Context, defaultAdUnitId: String, idConfigKey: String) =
        initialize(context, defaultAdUnitId, idConfigKey)

    /**
     * With 60000, a shown cached ad is kept for loads within 60 s of its impression; with -1, any
     * load after an impression fetches a new ad.
     */
    fun setMinReloadIntervalMs(ms: Long) {
        minReloadIntervalMs = ms
    }

    fun setScreenName(name: String) = setScreen(name)

    /**
     * null restores each load method's own fallback.
     */
    fun setAdChoicesPosition(position: AdPosition?) {
        adChoicesPosition = position
    }

    /** Shows in [adContainer]; without a config, the large template. */
    fun show(adContainer: FrameLayout, config: NativeAdConfig?) =
        showNative(adContainer, config ?: NativeAdConfig(AdType.LARGE))

    fun attach(adContainer: FrameLayout, config: NativeAdConfig?) = show(adContainer, config)

    /** Preloads, so that a later show has the ad at once. */
    fun load() = loadNative(NativeAdConfig(AdType.LARGE), SplashCallback { })

    fun isReady(): Boolean = isAdReady()

    fun isLoaded(): Boolean = isAdReady()

    /** No ads for a purchase (Pro). */
    fun isDisabled(): Boolean = AdManager.getInstance().adState.isDisabled()

    /** [listener] is told once the cache's load is done (FullScreenNativeActivity); a load starts when it holds no fresh ad. */
    fun addListener(listener: TypedHolder) = loadNativeWithCallback(listener)

}

/** The load-done call of [CachedNativeAdManager.loadNativeWithCallback]. */
private fun TypedHolder.notifyPresentValue() = onAdLoaded()
