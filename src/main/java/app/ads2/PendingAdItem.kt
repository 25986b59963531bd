package app.ads2

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner

/**
 * A screen that shows ads (BaseAdsFragment, BaseAdsActivity): what the ad helpers (AdsHelper,
 * the native loaders) need of it. Ad actions on it are throttled: at most one a second
 * ([isReady] / [onDone]).
 */
interface PendingAdItem {
    /** More than a second since the last ad action (or none yet). */
    fun isIntervalElapsed(): Boolean

    fun markActionTime()

    /** The owner the screen's ads live with (the fragment or its activity). */
    fun getLifecycleOwner(): LifecycleOwner

    /** The lifecycle the native reload follows (a fragment's view lifecycle). */
    fun lifecycleOwner(): LifecycleOwner = getLifecycleOwner()

    /** Where the screen's native view models are kept: the same owner. */
    fun getViewModelStoreOwner(): ViewModelStoreOwner = getLifecycleOwner() as ViewModelStoreOwner

    /**
     * The screen's host: a fragment's activity (Fragment.getHost()), an activity itself (it must
     * say so: `override fun getHost(): Any = this`). The in-screen natives keep their view models there.
     */
    fun getHost(): Any?

    fun getActivity(): FragmentActivity?

    fun getContext(): Context?

    fun clearAds() {}

    fun setBannerPending() {}

    /** The screen's name in ad events and impression records. */
    fun getPlacement(): String = javaClass.simpleName

    fun adKey(): String = getPlacement()

    /** Whether the screen wants the small (mini) native banner. */
    fun isMini(): Boolean = false

    fun isReady(): Boolean = isIntervalElapsed()

    fun onDone() = markActionTime()

    /** The screen's own ad set-up when it is first created (BaseAdsActivity); none by default. */
    fun initAds() {}

    /** The screen's ads loaded when it is first created (BaseAdsFragment); none by default. */
    fun loadAds() {}
}
