package app.callbacks

/*
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Trace
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Q_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.adjust.sdk.ActivityHandler
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.communicator.AppLovinCommunicatorMessage
import com.applovin.impl.communicator.MessagingServiceImpl
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.datepicker.DateSelector
import com.google.android.material.motion.MaterialBackOrchestrator
import com.google.android.material.tabs.TabLayout
import com.google.firebase.installations.FirebaseInstallations
import com.hk.draberex.startpage.language.BaseLanguageActivity
import com.hk.draberex.startpage.startpage.BaseStartPageActivity
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.unity3d.ads.IUnityAdsTokenListener
import com.unity3d.services.ads.UnityAdsImplementation
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import app.ads4.LanguageItem
import compat.ActivityLifecycleCallbacks
import compat.ActivityRecreateCompat
import compat.RecreateTask
import ads.loader.BaseApplication
import ads.loader.TimeoutHelper
import kotlinx.coroutines.Job
import logging.AppLog
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import java.lang.ref.Reference
import java.lang.reflect.Method
import java.nio.MappedByteBuffer
*/
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.google.android.material.tabs.TabLayout
import com.hk.draberex.startpage.language.BaseLanguageActivity
import com.hk.draberex.startpage.startpage.BaseStartPageActivity
import app.ads4.LanguageItem
import ads.loader.BaseApplication
import ads.loader.TimeoutHelper
import kotlinx.coroutines.Job
import views.ViewFinder as AppLog
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Runs one deferred action chosen by kind. The target is cast to the type that branch expects, so
 * a mismatched kind and target throws ClassCastException when run. Any kind outside 0..28,
 * including negative values, falls to the else branch.
 */
class SwitchRunnable(
    val target: Any?,
    val kind: Int,
) : Runnable {

    /**
     * A bare function target always gets kind 6, which just invokes it.
     */
    constructor(
        target: Function0<*>
    ) : this(target, 6)

    override fun run() {
        when (kind) {
            0 -> {
                val activity = target as BaseLanguageActivity
                val layoutManager =
                    activity.binding.recyclerView.layoutManager as? LinearLayoutManager ?: return
                val firstVisible = layoutManager.findFirstCompletelyVisibleItemPosition()
                val lastVisible = layoutManager.findLastCompletelyVisibleItemPosition()

                // This is compared exactly against item.language, so item codes must be lowercase
                // to match.
                val systemLang = Locale.getDefault().language.lowercase()
                val adapter = activity.adapter
                val items = adapter.items

                // When no row is fully visible, both positions are -1, the range matches nothing
                // and getOrNull(-1) is null. items must then be non-empty, or first() throws.
                val visibleItems = items.filterIndexed { index, _ ->
                    index in firstVisible..lastVisible
                }

                // Ưu tiên theo thứ tự: systemLang -> en
                val targetItem = visibleItems
                    .sortedWith(compareBy<LanguageItem> {
                        // The sort key ranks the system language 0, English 1 and everything else
                        // 2. The filter below accepts only the first two, so the system language
                        // wins over English. For example, with visible [fr, en, vi] and system
                        // "vi", "vi" is chosen.
                        when (it.language) {
                            systemLang -> 0
                            "en" -> 1
                            else -> 2
                        }
                    })
                    .firstOrNull { it.language == systemLang || it.language == "en" }
                    ?: items.getOrNull((firstVisible + lastVisible) / 2)
                    ?: items.first()

                adapter.select(targetItem)
                AppLog.d("BaseLanguageActivity", "pointing item ${adapter.position}")
            }
            // kinds 1, 2, 5 and 10-28 and the else kind are library code (ActivityRecreator, Facebook/AppLovin/Unity/Firebase/emoji internals): out of the build
/*
            1 -> {
                val activity = target as Activity
                // A finishing activity is left alone rather than recreated.
                if (activity.isFinishing) return
                val sdkInt = Build.VERSION.SDK_INT
                if (sdkInt >= 28) {
                    activity.recreate()
                    return
                }
                // On API 26 and 27 the reflective path also needs relaunchMethod. On other pre-28
                // levels only a performStop method is required.
                val isOreo = sdkInt == 26 || sdkInt == 27
                val relaunchMethod: Method? = ActivityRecreateCompat.relaunchMethod
                // Relaunch through the activity thread by reflection; any failure falls back to recreate()
                if ((!isOreo || relaunchMethod != null) &&
                    (ActivityRecreateCompat.performStopMethod != null ||
                        ActivityRecreateCompat.performStopMethodCompat != null)
                ) {
                    try {
                        val token = ActivityRecreateCompat.tokenField.get(activity)
                        if (token != null) {
                            val thread = ActivityRecreateCompat.mainThreadField.get(activity)
                            if (thread != null) {
                                val application: Application = activity.application
                                val callbacks = ActivityLifecycleCallbacks(activity)
                                application.registerActivityLifecycleCallbacks(callbacks)
                                val handler: Handler = ActivityRecreateCompat.mainHandler
                                // The first task runs on the main handler after this runnable
                                // returns, not before the relaunch.
                                handler.post(RecreateTask(0, callbacks, token))
                                try {
                                    if (isOreo) {
                                        // The argument count and order must match the reflected
                                        // method's parameters. The !! cannot fail here, because
                                        // the isOreo path is only entered when relaunchMethod is
                                        // non-null.
                                        relaunchMethod!!.invoke(
                                            thread,
                                            token,
                                            null,
                                            null,
                                            0,
                                            false,
                                            null,
                                            null,
                                            false,
                                            false
                                        )
                                    } else {
                                        activity.recreate()
                                    }
                                } finally {
                                    // Posted in finally, so the second task is queued even if
                                    // invoke throws. The exception then reaches the outer catch
                                    // and recreate() at the end still runs.
                                    handler.post(RecreateTask(application, 1, callbacks, false))
                                }
                                return
                            }
                        }
                    } catch (throwable: Throwable) {
                    }
                }
                // Reached when reflection is unavailable, when token or thread is null, or when
                // any reflective step throws.
                activity.recreate()
            }
            2 -> {
                val observer = target as C3.f_2
                if (I3.a_2.b(C3.f_2::class.java)) {
                    return
                }
                try {
                    val activityReference: Reference<*> = observer.b
                    try {
                        // The referenced activity may already be cleared, which gives null and an
                        // early return.
                        val rootView: View? = y3.d_2.b(activityReference.get() as Activity?)
                        val activity = activityReference.get() as Activity?
                        if (rootView == null || activity == null) {
                            return
                        }
                        for (view in C3.c_2.a(rootView)) {
                            if (u3.f_2.b(view)) {
                                continue
                            }
                            val text = C3.c_2.d(view)
                            // skip views without text or with too long text
                            if (text.length <= 0 || text.length > 300) {
                                continue
                            }
                            C3.a_2.b(
                                view,
                                rootView,
                                activity.localClassName
                            )
                        }
                    } catch (e: Exception) {
                    }
                } catch (throwable: Throwable) {
                    // Inner Exceptions are swallowed silently. Other Throwables are reported
                    // through I3.a_2.a.
                    I3.a_2.a(C3.f_2::class.java, throwable)
                }
            }
*/
            3 -> {
                val activity = target as BaseStartPageActivity
                activity.updatePageUi((activity.binding.pager as ViewPager2).currentItem)
            }
            4 -> {
                val app = target as BaseApplication
                val spf: SharedPreferences = app.getSharedPreferences("analytic-pref", Context.MODE_PRIVATE)
                // -1 means no time has been stored yet. The value is written once, so later
                // launches keep the first recorded time. apply() writes asynchronously.
                val firstInstallTime = spf.getLong("first_install_time", -1)
                if (firstInstallTime == -1L) {
                    spf.edit().putLong("first_install_time", System.currentTimeMillis()).apply()
                }
            }
/*
            5 -> {
                LevelPlayNativeAd.c(target as LevelPlayNativeAd)
            }
*/
            6 -> {
                (target as Function0<*>).invoke()
            }
            7 -> {
                (target as Job?)?.cancel()
            }
            8 -> {
                val tabLayout = target as TabLayout
                val fullWidth = tabLayout.width

                // Each tab gets fullWidth / 3.8, truncated. For example, 1080 px gives 284 px, so
                // about 3.8 tabs fit. Before layout, width is 0 and every tab gets zero width.
                val layoutParams: ViewGroup.MarginLayoutParams = LinearLayout.LayoutParams(
                    (fullWidth / 3.8).toInt(),
                    tabLayout.resources.getDimensionPixelSize(R.dimen.native_icon_size)
                )
                layoutParams.marginEnd = tabLayout.resources.getDimensionPixelSize(R.dimen.activity_margin)

                for (i in 0 until tabLayout.tabCount) {
                    // All tab views share this single layoutParams instance.
                    tabLayout.getTabAt(i)?.view?.layoutParams = layoutParams
                }
            }
            9 -> {
                val timeoutHelper = target as TimeoutHelper
                val fired: AtomicBoolean = timeoutHelper.fired
                Log.d("TimeoutHelper", "onStart: on time ${fired.get()}")
                // Once fired is true, later runs skip the listener.
                if (!fired.get()) {
                    fired.set(true)
                    timeoutHelper.listener.onTimeout()
                }
            }
/*
            10 -> {
                // Loads the emoji font and hands the metadata to the waiting callback
                val loader = target as Z.r_2
                // With no callback j registered, nothing is loaded.
                synchronized(loader.f) {
                    if (loader.j == null) {
                        return
                    }
                }
                val failure: Throwable = try {
                    val fontInfo = loader.c()
                    val resultCode: Int = fontInfo.e
                    if (resultCode == 2) {
                        synchronized(loader.f) {}
                    }
                    // Any nonzero result code fails. Code 2 first passes through the lock.
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }

                    val metadataRepo = try {
                        // Each beginSection is paired with an endSection in finally, so the nested
                        // trace sections close even when a step throws.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        androidx.tracing.Trace.beginSection("TypefaceCompat.createFromFontInfo")
                        val typeface: Typeface? = try {
                            androidx.core.graphics.TypefaceCompat.createFromFontInfo(loader.b, null, arrayOf(fontInfo), 0)
                        } finally {
                            Trace.endSection()
                        }
                        val fontsBuffer: java.nio.ByteBuffer? = androidx.core.graphics.TypefaceCompatUtil.mmap(loader.b, null, fontInfo.a)
                        // Both the mapped buffer and the typeface are required, and missing either
                        // fails the load.
                        if (fontsBuffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            androidx.emoji2.text.MetadataRepo.create(typeface, fontsBuffer)
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    // The callback is read under the same lock as the early check. If it is null
                    // by now, the result is dropped.
                    synchronized(loader.f) {
                        val callback = loader.j
                        callback?.p(metadataRepo)
                    }
                    // a() runs after both the success and the failure paths.
                    loader.a()
                    return
                } catch (throwable: Throwable) {
                    // A failure from any step, including the result-code and file checks, is
                    // delivered through callback o.
                    throwable
                }
                synchronized(loader.f) {
                    val callback = loader.j
                    callback?.o(failure)
                }
                loader.a()
            }
            11 -> {
                val lifecycle = target as Q_2
                val registry = lifecycle.h

                // ON_PAUSE is dispatched only when c is zero, and d records that it was sent.
                if (lifecycle.c == 0) {
                    lifecycle.d = true
                    registry.e(Lifecycle.Event.ON_PAUSE)
                }
                // ON_STOP needs b at zero and a pause already dispatched (d), so stop is never
                // sent here before pause.
                if (lifecycle.b == 0 && lifecycle.d) {
                    registry.e(Lifecycle.Event.ON_STOP)
                    lifecycle.f = true
                }
            }
            12 -> {
                ActivityHandler.b(target as ActivityHandler)
            }
            13 -> {
                AppLovinFullscreenActivity.a(target as AppLovinFullscreenActivity)
            }
            14 -> {
                com.applovin.exoplayer2.ui.b_2.b(target as com.applovin.exoplayer2.ui.b_2)
            }
            15 -> {
                MessagingServiceImpl.c(target as AppLovinCommunicatorMessage)
            }
            16 -> {
                MaxNativeAdView.c(target as MaxNativeAdView)
            }
            17 -> {
                MaxAdPlacer.c(target as MaxAdPlacer)
            }
            18 -> {
                (target as com.facebook.d_2).a()
            }
            19 -> {
                val reason = target as com.facebook.appevents.p_2
                if (I3.a_2.b(com.facebook.appevents.h_2::class.java)) {
                    return
                }
                try {
                    com.facebook.appevents.h_2.d(reason)
                } catch (throwable: Throwable) {
                    I3.a_2.a(com.facebook.appevents.h_2::class.java, throwable)
                }
            }
            20 -> {
                com.facebook.internal.m_2.g(target as com.facebook.internal.m_2)
            }
            21 -> {
                val launcher = target as com.facebook.internal.p_2
                val pendingLaunch = com.facebook.internal.q_2.b(launcher.b)
                launcher.a.d(pendingLaunch)
            }
            22 -> {
                val poller = target as com.facebook.login.k_2
                poller.r()
            }
            23 -> {
                WorkInitializer.b(target as WorkInitializer)
            }
            24 -> {
                CarouselLayoutManager.d(target as CarouselLayoutManager)
            }
            25 -> {
                DateSelector.a(target as EditText)
            }
            26 -> {
                (target as MaterialBackOrchestrator).startListeningForBackCallbacksWithPriorityOverlay()
            }
            27 -> {
                FirebaseInstallations.d(target as FirebaseInstallations)
            }
            28 -> {
                UnityAdsImplementation.b(target as IUnityAdsTokenListener)
            }
            else -> {
                // Handles every kind not listed above.
                BiddingBaseManager.c(target as BiddingBaseManager)
            }
*/
        }
    }
}
