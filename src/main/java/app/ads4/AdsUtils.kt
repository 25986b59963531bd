/*
 * Gathers stateless helpers for the ad screens. These cover screen math (banner heights, dp and sp
 * to pixels, navigation bar height), a race between a block and a timer, continuation resumes that
 * log instead of throwing, a hook run on lifecycle destruction, screen-share ratios per ad type,
 * and a gate that shows an interstitial between screens or skips it. The timeout helpers resume
 * through safeResume, and the lambda form of showInterThen wraps its callback and calls the
 * callback form.
 */
package app.ads4

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Point
import android.os.Build
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.Display
import android.view.WindowInsets
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import app.tasks.MultiLambda
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

object AdsUtils {
    var retryLimit = 4

    private val colorPrimaryLight = Color.argb(230, 255, 255, 255)
    private val colorPrimaryDark = Color.argb(128, 27, 27, 27)

    /**
     * Takes a share of the screen height in pixels: 8% (collapsible 40%) below 600dp tall,
     * otherwise 11% (45%). Non-collapsible banners on screens at least 500dp wide get at least
     * 120dp. Example: a landscape screen of 2400x1080 px at density 3 is 800dp wide and 360dp
     * tall, so 0.08 × 1080 = 86 px, raised to the 360 px minimum.
     */
    fun computeBannerHeight(metrics: DisplayMetrics, isCollapsible: Boolean): Int {
        val screenHeight = metrics.heightPixels
        val density = metrics.density
        val widthDp = (metrics.widthPixels / density).toInt()
        val screenHeightDp = screenHeight / density
        val heightRatio = if (!isCollapsible) {
            if (screenHeightDp < 600f) 0.08f else 0.11f
        } else {
            if (screenHeightDp < 600f) 0.4f else 0.45f
        }
        var bannerHeight = (heightRatio * screenHeight).toInt()
        if (widthDp >= 500 && !isCollapsible) {
            val minHeight = (120 * density).toInt()
            if (bannerHeight < minHeight) bannerHeight = minHeight
        }
        return bannerHeight
    }

    /**
     * Fills a fresh DisplayMetrics from the activity's default display and applies the same
     * ratios.
     */
    fun computeBannerHeightForActivity(activity: ComponentActivity, isCollapsible: Boolean): Int {
        val metrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        activity.windowManager.defaultDisplay.getMetrics(metrics)
        return computeBannerHeight(metrics, isCollapsible)
    }

    /**
     * Truncates toward zero: 3dp at density 2.75 is 8.25, so 8.
     */
    @JvmStatic
    fun dpToPx(dp: Int, context: Context): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()
    }

    @JvmStatic
    fun activityDpToPxFloat(dp: Float, activity: AppCompatActivity): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, activity.resources.displayMetrics)
    }


    // Java callers (the start activities' configs): dp and sp in pixels.
    @JvmStatic
    fun dpToPxInt(dp: Int, context: Context): Int = dpToPx(dp, context)

    /**
     * SP units scale with the user's font size as well as density, so this can exceed the dp
     * result for the same number.
     */
    @JvmStatic
    fun spToPx(sp: Float, context: Context): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.resources.displayMetrics)

    @JvmStatic
    fun contextDpToPxFloat(dp: Int, ctx: Context): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), ctx.resources.displayMetrics)
    }

    /**
     * Gives the bottom navigation bar height in pixels. From API 30 it reads the bottom system-bar
     * inset of the current window. Earlier versions look up the platform dimen for the current
     * orientation, and fall back to comparing the display's app size with its real size only when
     * that lookup yields null.
     */
    fun getNavigationBarHeight(ctx: Context): Int {
        val windowManager = ctx.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val metrics = windowManager.currentWindowMetrics
            metrics.windowInsets.getInsets(WindowInsets.Type.systemBars()).bottom
        } else {
            try {
                val resourceName = if (ctx.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    "navigation_bar_height"
                } else {
                    "navigation_bar_height_landscape"
                }
                // getIdentifier returns 0 for an unknown name, so a missing dimen becomes null. A
                // dimen of 0 px is kept and skips the fallback.
                val resId = ctx.resources.getIdentifier(resourceName, "dimen", "android")
                if (resId > 0) ctx.resources.getDimensionPixelSize(resId)
                else null
            } catch (e: Exception) {
                Log.w("AdsExtension", "bottom insets: ", e)
                null
            }.let {
                if (it != null) it else {
                    val display: Display? = windowManager.defaultDisplay
                    val outMetrics = Point()
                    val outDisplayMetrics = Point()
                    display?.let {
                        it.getSize(outMetrics)
                        @Suppress("DEPRECATION")
                        it.getRealSize(outDisplayMetrics)
                    }
                    when {
                        // A narrower app width means the bar sits at the side, so no bottom height
                        // is given; with no display both points stay 0,0 and the else branch also
                        // gives 0.
                        outMetrics.x < outDisplayMetrics.x -> 0
                        outMetrics.y < outDisplayMetrics.y -> {
                            // Half the height difference plus 4dp: real 2340 and app 2214 at
                            // density 3 give 126 / 2 + 12 = 75 px.
                            val navBarHeight = outDisplayMetrics.y - outMetrics.y
                            (navBarHeight / 2) + dpToPx(4, ctx)
                        }
                        else -> 0
                    }
                }
            }
        }
    }

    /**
     * Launches block and a timer in scope. Whichever finishes first sets finished, resumes the
     * caller and cancels the other job, so the caller gets block's result, or null after
     * timeoutMillis.
     */
    suspend fun <T> awaitWithTimeout(
        timeoutMillis: Long,
        scope: CoroutineScope,
        block: suspend () -> T
    ): T? = suspendCoroutine<T?> { safeCont ->
        val finished = AtomicBoolean(false)
        // The timer starts after the block's job, so its handle goes into a holder that the
        // block's coroutine reads when it completes.
        val jobOuter = Ref.ObjectRef<Job?>()
        val blockJob = scope.launch {
            val result = block()
            // Throws if the timer already cancelled this job, so a late result is dropped.
            ensureActive()
            if (!finished.get()) {
                finished.set(true)
                safeResume(safeCont, Result.success(result))
                jobOuter.element?.cancel()
            }
        }
        jobOuter.element = scope.launch {
            delay(timeoutMillis)
            if (!finished.get()) {
                finished.set(true)
                safeResume(safeCont, Result.success(null))   // null on timeout
                blockJob.cancel()
            }
        }
    }

    /**
     * Calls onDestroy when the owner's state flow reports DESTROYED. The cast to LifecycleRegistry
     * throws for any other lifecycle kind, and done stops a second call from the collector.
     */
    fun observeLifecycleDestroy(lifecycleOwner: LifecycleOwner, onDestroy: () -> Unit) {
        val done = Ref.BooleanRef()
        val job = lifecycleOwner.lifecycleScope.launch {
            (lifecycleOwner.lifecycle as LifecycleRegistry).currentStateFlow.collectLatest { state ->
                if (state == Lifecycle.State.DESTROYED && !done.element) {
                    done.element = true
                    onDestroy()
                }
            }
        }
        // lifecycleScope is cancelled on destruction, which can end the collector first; the
        // completion handler is given the same done flag and callback.
        job.invokeOnCompletion(MultiLambda(done, onDestroy))
    }

    /** ads-native: resumes with a plain value (the native banner's listeners), once. */
    @JvmName("safeResumeValue")
    fun <T> safeResume(cont: Continuation<T>, value: T) = safeResume(cont, Result.success(value))

    /** start-2: the same, under the name the splash's remote-config callback (SwitchCallback kind 3) calls. */
    fun <T> resumeSafely(cont: Continuation<T>, value: T) = safeResume(cont, Result.success(value))

    /**
     * Logs any exception from resumeWith, such as the one a continuation throws when resumed
     * twice, instead of letting it reach the listener that resumed.
     */
    fun <T> safeResume(cont: Continuation<T>, result: Result<T>) {
        try {
            cont.resumeWith(result)
        } catch (e: Exception) {
            Log.e("AdsExtension", "safeResume: ", e)
        }
    }

    /**
     * Adds selector's value for every item as a float. An empty list gives 0f, and [1, 2.5] with
     * an identity selector gives 3.5.
     */
    fun sumOfFloats(list: List<Any?>, selector: (Any?) -> Number): Float {
        var sum = 0f
        for (item in list) {
            sum += selector(item).toFloat()
        }
        return sum
    }

    const val startPageNativeFullFlag = "enable_start_page_native_full"

    // ---- ad helpers the callers reached through com.bumptech.glide.c_2 (the shrinker's name) ----

    /** start_language_ads_type when remote config has none: 2, the start-language native host. */
    const val defaultStartLanguageAdsType: Long = 2L

    /** Same as awaitWithTimeout: block's result, or null once timeoutMillis passed. */
    suspend fun <T> loadWithTimeout(timeoutMillis: Long, scope: CoroutineScope, block: suspend () -> T): T? =
        awaitWithTimeout(timeoutMillis, scope, block)

    /** How much of the screen a standard banner takes, for tracking.AdEventTracker (about 8-11%). */
    @JvmStatic
    fun bannerRatio(): Float = 0.1f

    /** How much of the screen a native ad of this type takes, for tracking.AdEventTracker. */
    @JvmStatic
    fun adTypeRatio(type: adconfig.AdType?): Float = when (type) {
        // Buckets ad types by screen share: 0.1 for tiny and row ads, 0.15 for small, 0.3 for
        // medium and collapsible, 0.5 for large, 0.7 for double and 1 for full screen. Null gets
        // 0.3. The when has no else, so every new AdType constant must be listed before this
        // compiles.
        adconfig.AdType.TINY, adconfig.AdType.COLLAPSIBLE_COLLAPSED, adconfig.AdType.SMALL_ROW -> 0.1f
        adconfig.AdType.SMALL, adconfig.AdType.SMALL_FULL_CLICK, adconfig.AdType.SMALL_COLUMN -> 0.15f
        adconfig.AdType.MEDIUM, adconfig.AdType.MEDIUM_NO_MEDIA, adconfig.AdType.MEDIUM_FULL_CLICK,
        adconfig.AdType.CLASSIC_AUTO_LAYOUT, adconfig.AdType.COLLAPSIBLE -> 0.3f
        adconfig.AdType.LARGE, adconfig.AdType.LARGE_AUTO_LAYOUT, adconfig.AdType.LARGE_NEW,
        adconfig.AdType.COLLAPSIBLE_EXPANDED, adconfig.AdType.BIG -> 0.5f
        adconfig.AdType.BIG_DOUBLE -> 0.7f
        adconfig.AdType.FULL_SCREEN -> 1f
        null -> 0.3f
    }

    /** Whether two screen keys are the same screen. */
    @JvmStatic
    fun sameScreenKey(first: String?, second: String?): Boolean = first == second

    /**
     * Between screens: names the screen on the interstitial slot, shows its interstitial (or what
     * replaces it), then runs onDone. Premium users go on at once.
     */
    @JvmStatic
    fun showInterThen(
        manager: ads.api.InterstitialLoadManager,
        activity: android.app.Activity?,
        screenName: String,
        source: String,
        onDone: ads2.ConsentDismissCallback,
    ) {
        val adManager = app.manager.AdManager.getInstance()
        // A null activity, or a premium user without forced ads, calls onDismiss at once, so the
        // caller's next step still runs.
        if (activity == null || (adManager.adsPolicy.isPremium() && !adManager.adsPolicy.isForceShowAds())) {
            onDone.onDismiss()
            return
        }
        Log.d("AdsExtension", "showInterThen: $screenName $source")
        manager.setSplashScreen(screenName)
        manager.showInter(activity, onDone)
    }

    /**
     * Kotlin lambda form: wraps onDone in a ConsentDismissCallback that calls it and delegates to
     * the overload above.
     */
    @JvmStatic
    fun showInterThen(
        manager: ads.api.InterstitialLoadManager,
        activity: android.app.Activity?,
        screenName: String,
        source: String,
        onDone: () -> Unit,
    ) = showInterThen(manager, activity, screenName, source, object : ads2.ConsentDismissCallback {
        override fun onDismiss() = onDone()
    })
}
