package app.callbacks

/*
import adconfig.AdsConfig
import admanager.AppOpenManager
import android.content.Context
import android.graphics.Canvas
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.credentials.playservices.controllers.CreateRestoreCredential.CredentialProviderCreateRestoreCredentialController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper
import com.applovin.impl.tl
import com.quaravex.file_recovery_manager.features.notifications.NotificationsClearDataFragment
import com.quaravex.file_recovery_manager.features.notifications.NotificationsFragment
import com.quaravex.file_recovery_manager.features.permission.PermissionFragment
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.google.ads.mediation.unity.UnityMediationAdapter
import com.google.android.datatransport.Transformer
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.navigation.NavigationView
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.sessions.EventGDTLogger
import com.google.firebase.sessions.SessionEvent
import com.hk.draberex.startpage.startpage.BaseStartPageActivity
import com.unity3d.ads.IUnityAdsTokenListener
import com.vungle.ads.L_2
import events.EventPayload
import helpers.InsetsHelper
import language.LanguageBinding
import mapping.Mapper
import adconfig.AdType
import nativead.Alignment
import adconfig.NativeAdConfig
import pager.PageAdapter
import pager.PageHolder
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
import settings.StartPageSettings
import title.TitleBinder
import app.ads4.AdsUtils
import java.util.concurrent.CountDownLatch
*/
import adconfig.AdsConfig
import app.manager.AdManager as AppOpenManager
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.quaravex.file_recovery_manager.features.notifications.NotificationsClearDataFragment
import com.quaravex.file_recovery_manager.features.notifications.NotificationsFragment
import com.quaravex.file_recovery_manager.features.permission.PermissionFragment
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.hk.draberex.startpage.startpage.BaseStartPageActivity
import helpers.InsetsHelper
import binding.LanguageSelectorBinding as LanguageBinding
import adconfig.AdType
import adconfig.AdPosition as Alignment
import adconfig.NativeAdConfig
import pager.PageAdapter
import pager.PageHolder
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
import settings.StartPageSettings
import title.TitleBinder
import app.ads4.AdsUtils

/**
 * One object serves many callback interfaces. Each method casts `target` to the type its `kind`
 * branch expects, so pairing a `kind` with the wrong target type fails with ClassCastException
 * when the callback fires, not when the object is built.
 */
class DispatchingCallback(
    val target: Any,
    val kind: Int,
) : OnApplyWindowInsetsListener,
/*
    OnRefreshListener, ActivityResultCallback<Any?>, SupportSQLiteOpenHelper.Factory,
    OnSuccessListener<Any?>, Mapper<Any?, Any?>, com.facebook.internal.n_2, IUnityAdsTokenListener,
    SynchronizationGuard.CriticalSection<Any?>, AccessibilityViewCommand,
    CanvasCompat.CanvasOperation, Deferred.DeferredHandler<Any?>,
    Continuation<Any?, Any?>, SuccessContinuation<Any?, Any?>, Transformer<Any?, Any?>,
    com.vungle.ads.internal.k_2 {
*/
    OnRefreshListener, ActivityResultCallback<Any?> {

    // the other interfaces' methods (Firebase, Crashlytics, datatransport, AppLovin, Unity, Vungle, Material, credentials, WorkManager's open helper) are library code: out of the build
/*
    /**
     * This overload has no `kind` check. It always expects a FetchResponse target and a
     * ConfigContainer result.
     */
    override fun then(result: Any?): Task<Any?> {
        return ConfigFetchHandler.b(target as ConfigFetchHandler.FetchResponse, result as ConfigContainer)
    }

    /**
     * Only kinds 23 and 24 are special-cased. Any other kind requires `target` to be a Task.
     */
    override fun then(task: Task<Any?>): Any? {
        if (kind == 23) {
            return SessionReportingCoordinator.b(target as SessionReportingCoordinator, task)
        } else if (kind == 24) {
            return Utils.b(target as CountDownLatch, task)
        }
        val configTask = target as Task<*>
        return FirebaseRemoteConfig.d(configTask, task)
    }
*/

    override fun onActivityResult(value: Any?) {
        when (kind) {
            4 -> {
                // For kind 4 the result must be a Boolean. A denial does nothing here.
                val granted = value as Boolean
                val permissionFragment = target as PermissionFragment
                if (granted) {
                    permissionFragment.checkPermissionAndStart()
                    androidx.navigation.fragment.NavHostFragment.findNavController(permissionFragment).popBackStack()
                }
            }

            else -> {
                // Every kind other than 4 requires `target` to be a function that takes the
                // ActivityResult.
                val result = value as ActivityResult
                (target as (ActivityResult) -> Unit).invoke(result)
            }
        }
    }

/*
    override fun apply(value: Any?): Any? {
        return when (kind) {
            // Kind 9 is the only special case. Any other kind expects an EventGDTLogger target and
            // a SessionEvent value.
            9 -> {
                com.applovin.impl.sdk.ad.b_2.V(target as com.applovin.impl.sdk.ad.e_2, value as tl)
            }

            else -> {
                EventGDTLogger.a(target as EventGDTLogger, value as SessionEvent)
            }
        }
    }

    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        val context = target as Context
        val callback = configuration.callback
        val name = configuration.name
        // A null or empty name is rejected here, so this factory cannot open an in-memory
        // database.
        if (name == null || name.length == 0) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        }
        // The exception text ties this factory to configurations that use the no backup directory.
        return FrameworkSQLiteOpenHelper(context, name, callback, true, true)
    }
*/

    override fun onRefresh() {
        when (kind) {
            2 -> {
                (target as NotificationsClearDataFragment).run {
                    // Kind 2 reloads with an empty string. Other kinds reload for the currently
                    // selected package.
                    viewModel.loadData("")
                }
            }

            else -> {
                (target as NotificationsFragment).run {
                    viewModel.loadData(mSocialAppsAdapter.selectedPackage)
                }
            }
        }
    }

/*
    override fun d(successful: Boolean) {
        val destinationUrl: String = target as String

        // An unsuccessful call does nothing at all.
        if (successful) {
            try {
                val coolBuy = EventPayload(destinationUrl)
                // An event is logged only when both content and signature are present. Any
                // exception while parsing or logging is swallowed, so the caller never sees it.
                if (coolBuy.content != null && coolBuy.signature != null) {
                    com.facebook.appevents.i_2.y(coolBuy.key, coolBuy.toString())
                }
            } catch (e1: Exception) {
            }
        }
    }

    override fun execute(): Any? {
        return when (kind) {
            // Kinds 14 to 16 pick a store or uploader action. Any other kind is treated as a
            // WorkInitializer.
            14 -> (target as EventStore).cleanUp()
            15 -> (target as ClientHealthMetricsStore).loadClientMetrics()
            16 -> Uploader.c(target as Uploader)
            else -> WorkInitializer.a(target as WorkInitializer)
        }
    }

    override fun handle(userCrashlyticsNativeComponentDeferredProxy: Provider<Any?>) {
        when (kind) {
            // Kind 21 is the only special case. Any other kind expects a
            // CrashlyticsRemoteConfigListener target.
            21 -> CrashlyticsNativeComponentDeferredProxy.b(target as CrashlyticsNativeComponentDeferredProxy, userCrashlyticsNativeComponentDeferredProxy)
            else -> RemoteConfigDeferredProxy.a(target as CrashlyticsRemoteConfigListener, userCrashlyticsNativeComponentDeferredProxy)
        }
    }
*/

    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat,
    ): WindowInsetsCompat = when (kind) {
        0 -> {
            val languageBinding = target as LanguageBinding
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            StartPageSettings.languageConfig?.let {
                InsetsHelper.applySystemBars(languageBinding, it, systemBars)
            }
            WindowInsetsCompat.CONSUMED
        }

        1 -> {
            val activity = target as BaseStartPageActivity
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())

            val lpT = activity.binding.tvNext.layoutParams as ConstraintLayout.LayoutParams
            // This is computed from bottomMargin, not from the previous z, so repeated inset
            // dispatches do not add up. For example, a 16px margin and a 48px bottom bar give 64.
            lpT.goneBottomMargin = lpT.bottomMargin + systemBars.bottom
            activity.binding.tvNext.layoutParams = lpT

            // Cập nhật margin cho frameParent
            val lpFrame =
                activity.binding.adContainer.layoutParams as ViewGroup.MarginLayoutParams

            // An adMargin of -1 leaves the side margins untouched. Collapsible ads also keep their
            // existing side margins.
            if (BaseStartPageActivity.nativeAdType() != AdType.COLLAPSIBLE && activity.config.adMargin != -1) {
                val margin = if (activity.config.useDefaultAdMargin) {
                    activity.defaultMargin
                } else {
                    activity.config.adMargin
                }
                lpFrame.leftMargin = margin
                lpFrame.rightMargin = margin
            }
            // The ad container keeps at least 2dp of bottom margin even when there is no bottom
            // system bar.
            val marginParentBottom = systemBars.bottom.coerceAtLeast(
                AdsUtils.dpToPx(2, activity)
            )
            lpFrame.bottomMargin = marginParentBottom
            activity.binding.adContainer.layoutParams = lpFrame

            Log.d(
                "BaseStartPageActivity",
                "onCreate: ${activity.binding.viewPager.adapter} $systemBars"
            )
            // The adapter and dots are set up only on the first dispatch. Later dispatches only
            // push changed insets into the existing adapter.
            if (activity.binding.viewPager.adapter == null) {
                activity.binding.viewPager.adapter = PageAdapter(systemBars, activity.config)
                val dotsConfig = activity.config.dotsConfig
                if (dotsConfig != null) {
                    activity.binding.dotsIndicator.setDotsBuilder(
                        padding = dotsConfig.spacing,
                        radius = dotsConfig.radius * 2,
                        colorDefault = activity.getColor(R.color.primary_opacity_20),
                        colorChange = activity.getColor(R.color.primary)
                    )
                } else {
                    activity.binding.dotsIndicator.setDotsBuilder(
                        radius = AdsUtils.dpToPx(2, activity),
                        padding = AdsUtils.dpToPx(12, activity),
                        colorDefault = activity.getColor(R.color.gnt_gray),
                        colorChange = activity.getColor(R.color.action_color)
                    )
                }

                // Gắn dots indicator vào ViewPager
                val viewPager = activity.binding.viewPager
                val dotsIndicator = activity.binding.dotsIndicator
                dotsIndicator.viewPager = viewPager
                viewPager.registerOnPageChangeCallback(dotsIndicator.pageChangeCallback)
                viewPager.adapter?.registerAdapterDataObserver(dotsIndicator.adapterObserver)
                // The dot count is read after the adapter is attached. The observer registered
                // above keeps it in step with later data changes.
                dotsIndicator.dotCount = viewPager.adapter?.itemCount ?: 0
                dotsIndicator.buildDots()
                dotsIndicator.invalidate()
            } else {
                (activity.binding.viewPager.adapter as? PageAdapter)?.let { adapter ->
                    if (adapter.safeBottom != systemBars) {
                        adapter.safeBottom = systemBars

                        // Chỉ xử lý các ViewHolder đang hiển thị
                        val firstVisible =
                            (adapter.recyclerView?.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()
                        val lastVisible =
                            (adapter.recyclerView?.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition()

                        // Both positions are null when the recycler is detached or its layout
                        // manager is not a LinearLayoutManager. Then every item is refreshed
                        // instead.
                        if (firstVisible != null && lastVisible != null) {
                            for (pos in firstVisible..lastVisible) {
                                val holder = adapter.recyclerView
                                    ?.findViewHolderForAdapterPosition(pos)
                                // A position with no holder, including -1 when nothing is visible,
                                // drops to the range check. Only positions inside the page list
                                // get notified.
                                if (holder is PageHolder) {
                                    holder.bindWithSafeBottom(systemBars)
                                } else {
                                    // Nếu ViewHolder bị trượt khỏi màn hình hoặc không phải là PageHolder,
                                    // ta có thể cập nhật tạm notifyItemChanged
                                    if (pos in 0 until adapter.config.pages.size) {
                                        adapter.notifyItemChanged(pos)
                                    }
                                }
                            }
                        } else {
                            // Trường hợp LayoutManager không lấy được vị trí hợp lệ
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            }

            // The title is bound only when titleMode is 1.
            if (activity.titleMode == 1L) {
                TitleBinder.bind(
                    activity.binding.titleLayout,
                    systemBars,
                    activity.config.titleGradient,
                    null,
                    activity.config.titleStyle?.color,
                    activity.config.titleStyle?.typeface,
                    activity.config.titleText,
                    activity.config.titleIcon,
                    activity.config.badgeIcon,
                )
            }

            // The skip button margins are adjusted only when skip is shown.
            if (activity.showSkip) {
                // Set margin cho tvSkip
                val lpSkip = activity.binding.tvSkip.layoutParams as ViewGroup.MarginLayoutParams
                val margin = activity.defaultMargin
                // The margin is set absolutely from the top bar plus the default margin, so it
                // does not grow across dispatches.
                lpSkip.topMargin = systemBars.top + margin

                lpSkip.marginEnd = margin
                activity.binding.tvSkip.layoutParams = lpSkip
            }
            // Every branch returns CONSUMED, so these insets are not passed on to child views.
            WindowInsetsCompat.CONSUMED
        }

        else -> {
            val layout = target as FrameLayout
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())

            val holder = AppOpenManager.getInstance().getCache("native_cache")
            // The config falls back in order: the full-screen config, then the native config
            // retyped as FULL_SCREEN, then a built-in MEDIUM_NO_MEDIA default retyped the same
            // way.
            var fullScreenConfig = AdsConfig.fullScreenNativeConfig
            if (fullScreenConfig == null) {
                var nativeConfig = AdsConfig.nativeConfig
                if (nativeConfig == null) {
                    nativeConfig = NativeAdConfig(
                        AdType.MEDIUM_NO_MEDIA, null, null, null, null, null, false, -1, 1, null, false, 0, null, null,
                        Alignment.LEFT, null, null, null, null, null, null, null, null, null, null, null, null, null,
                        null, null
                    )
                }
                val fullScreenBuilder = nativeConfig.toBuilder()
                fullScreenBuilder.type = AdType.FULL_SCREEN
                fullScreenConfig = fullScreenBuilder.build()
            }
            val builder = fullScreenConfig.toBuilder()
            // The current system bar insets are set on a builder on every dispatch before the ad
            // is shown.
            builder.insets = systemBars
            holder.showAd(layout, builder.build())

            WindowInsetsCompat.CONSUMED
        }
    }

/*
    override fun onImpression(placementId: View?) {
        when (kind) {
            // Kind 28 is the only special case. Any other kind expects a `j0_2` target.
            28 -> L_2.d(target as L_2, placementId)
            else -> com.vungle.ads.j0_2.a(target as com.vungle.ads.j0_2, placementId)
        }
    }

    override fun onSuccess(result: Any?) {
        CredentialProviderCreateRestoreCredentialController.a(
            target as Function1<*, *>,
            result,
        )
    }

    override fun onUnityAdsTokenReady(token: String?) {
        UnityMediationAdapter.a(target as SignalCallbacks, token)
    }

    override fun perform(
        view: View,
        arguments: AccessibilityViewCommand.CommandArguments?,
    ): Boolean {
        return BottomSheetDragHandleView.c(target as BottomSheetDragHandleView, view)
    }

    override fun run(canvas: Canvas) {
        when (kind) {
            // Kind 19 draws through MaskableFrameLayout. Any other kind expects a NavigationView
            // target.
            19 -> MaskableFrameLayout.b(target as MaskableFrameLayout, canvas)
            else -> NavigationView.a(target as NavigationView, canvas)
        }
    }
*/
}
