/*
 * Static helpers for showing native ads, mapping view visibility, running ready actions, checking
 * arguments, building network requests, looking up Hilt view-model factories and watching
 * purchases. Native ad display is chosen by ConfigManager flags and by impression records kept in
 * AdEventTracker for each placement. The only instance state is kind, fixed at 9, which routes
 * hashCode to the class name.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core.di

import android.net.NetworkRequest
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import ads2.lifecycleStateCollector
import ads2.LogCallback
import app.ads2.PendingAdItem
import ads2.ViewAdsAction
import app.ads4.AdsUtils
import adconfig.AdType
import adconfig.NativeAdConfig
import tracking.AdEventTracker
import tracking.AdImpressionEvent
import app.adsource.AdSource
import androidx.work.Logger
import kotlin.Result.Failure
import app.manager.AdManager
import app.manager.ConfigManager
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import com.hk.draberex.ads.billing.BillingManager
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import app.scan.preview.TypedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import androidx.work.impl.utils.NetworkRequestCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map
import model.PurchaseInfo as PurchaseRecord

abstract class AdsHelper {

    @JvmField
    val kind: Int = 9

    // kind 9 hashes by the class name
    override fun hashCode(): Int {
        return when (kind) {
            // Since kind is always 9, every instance of the same subclass gets the same hash code,
            // taken from the string "class " plus the class name.
            9 -> javaClass.toString().hashCode()
            else -> super.hashCode()
        }
    }

    companion object {

        /**
         * Returns without showing anything when the item has no activity. Both branches tie the
         * layout to the owner's destruction through ViewAdsAction, with 0 for the full ad and 1
         * otherwise.
         */
        fun loadNativeAd(item: PendingAdItem, layout: FrameLayout, isFull: Boolean) {
            val activity = item.getActivity() ?: return
            if (isFull) {
                AdManager.getInstance().getFullNativeAd().show(activity, layout, "", "")
                AdsUtils.observeLifecycleDestroy(item.getLifecycleOwner(), ViewAdsAction(layout, 0))
            } else {
                val manager = AdManager.getInstance()
                (if (manager.startPageAd.isEnabled()) com.facebook.login.h_2(8) else manager.nativeAd).P(activity, layout, null)
                AdsUtils.observeLifecycleDestroy(item.getLifecycleOwner(), ViewAdsAction(layout, 1))
            }
        }

        fun showNativeAdWithConfig(item: PendingAdItem, layout: FrameLayout, nativeConfig: NativeAdConfig) {
            val source = AdSource.NATIVE
            // When either flag is on and no impression is recorded for this size and layout id at
            // this placement, the ad is not shown at its own size. For example, with a non-small
            // type and no record, it calls itself once with a SMALL copy. That call shows the
            // small ad only if a SMALL record exists; otherwise both calls return and nothing is
            // shown.
            if (ConfigManager.getInstance().getBoolean("native_ads_check_record_to_show") || ConfigManager.getInstance().getBoolean("auto_ads_force_enable")) {
                val adType = nativeConfig.type
                if (!AdEventTracker.hasRecord(AdImpressionEvent(com.bumptech.glide.c_2.d(adType), layout.id), item.getPlacement())) {
                    val currentSize = com.bumptech.glide.c_2.d(adType)
                    val smallSize = com.bumptech.glide.c_2.d(AdType.SMALL)
                    if (currentSize != smallSize)  {//只有不是小的,才显示小的
                        val builder = nativeConfig.toBuilder()
                        builder.type = AdType.SMALL
                        showNativeAdWithConfig(item, layout, builder.build())
                    }
                    return
                }
            }

            if (source == AdSource.NATIVE) {
                AdManager.getInstance().getNativeAdLoader().showNative(item.getHost(), item.getLifecycleOwner(), layout, nativeConfig)
                // The collector runs in the owner's lifecycleScope, so it is cancelled when the
                // owner is destroyed. The flag starts true and is shared with the collector
                // through the Ref, and LogCallback.destroyListener runs when the job completes.
                if (ConfigManager.getInstance().getBoolean("native_ads_reload_when_resume")) {
                    val beforeProcess = Ref.BooleanRef().apply { element = true }
                    val listener: suspend CoroutineScope.() -> Unit = { lifecycleStateCollector(item, beforeProcess, nativeConfig) }
                    val scope = item.getLifecycleOwner().lifecycleScope
                    scope.launch(block = listener).invokeOnCompletion(LogCallback.destroyListener)
                }
            } else if (source == AdSource.NATIVE_BANNER) {
                val activity = item.getActivity()
                if (activity != null) {
                    item.isMini()
                    val manager = AdManager.getInstance()
                    val isStartPage = AdsUtils.startPageNativeFullFlag
                    val adType = nativeConfig.type
                    val banner = manager.nativeBanner
                    banner.setPlacement(item.getPlacement())
                    val bannerView = AdManager.getInstance().nativeBanner
                    bannerView.setAdVisible(adType !== AdType.COLLAPSIBLE_COLLAPSED)//如果是强制折叠,那么才不折叠,其余的都是折叠

                    val state = bannerView.showInFragment(activity, layout, item.getLifecycleOwner(), nativeConfig)
                    if (state) {
                        //本地记录
                        AdEventTracker.addRecord(AdImpressionEvent(com.bumptech.glide.c_2.d(adType), layout.id), item.getPlacement())
                    }
                }
            }
        }

        // Helper: 视图可见性映射.把visible/invisible/gone变为2/4/3
        fun getViewVisibilityCode(view: View): Int {
            // This case must come before the VISIBLE case, or a transparent view would report 2.
            // Examples: alpha 0 and VISIBLE gives 4, alpha 0.5 and VISIBLE gives 2, and GONE gives
            // 3 at any alpha.
            val effectivelyInvisible = view.alpha == 0f && view.visibility == View.VISIBLE
            return when {
                effectivelyInvisible -> 4 // invisible
                view.visibility == View.VISIBLE -> 2 // visible
                view.visibility == View.INVISIBLE -> 4 // invisible
                view.visibility == View.GONE -> 3 // gone
                else -> throw IllegalArgumentException("Unknown visibility ${view.visibility}")
            }
        }

        fun runIfReady(item: PendingAdItem, action: () -> Unit) {
            // onDone runs only after the action returns normally. If the action throws, onDone is
            // skipped, and nothing runs while the item is not ready.
            if (item.isReady()) {
                action()
                item.onDone()
            }
        }

        /** The same for an action whose invoke answers a value (ui.ControllerLambda): the value is dropped. */
        @JvmName("runIfReadyAny")
        fun runIfReady(item: PendingAdItem, action: () -> Any) {
            // The JvmName keeps the two overloads apart on the JVM, where both take a Function0.
            // The wrapper discards the result so the Unit overload can be reused.
            val run: () -> Unit = { action() }
            runIfReady(item, run)
        }

        fun requireTrue(message: String, condition: Boolean) {
            if (!condition) {
                throw IllegalArgumentException(message)
            }
        }

        /**
         * Same check as requireTrue, with the arguments in the opposite order.
         */
        fun requireTrueFirst(condition: Boolean, message: String) {
            requireTrue(message, condition)
        }

        /**
         * Throws with no message, so the failing value does not appear in the error.
         */
        fun requireNonNegative(value: Int) {
            if (value < 0) {
                throw IllegalArgumentException()
            }
        }

        /**
         * Throws NullPointerException, while checkNotNullArgument throws IllegalArgumentException
         * for the same null.
         */
        fun requireNotNull(value: Any?, message: String) {
            if (value == null) {
                throw NullPointerException(message)
            }
        }

        fun requireNotNullAlt(value: Any?, message: String) {
            requireNotNull(value, message)
        }

        /**
         * Pairs with throwOnFailure, which rethrows the exception wrapped here.
         */
        internal fun createFailure(exception: Throwable): Failure {
            return Failure(exception)
        }

        internal fun buildNetworkRequest(capabilities: IntArray, transports: IntArray): NetworkRequestCompat {
            val builder = NetworkRequest.Builder()
            for (capability in capabilities) {
                // A capability the builder rejects is logged and skipped, so one bad value does
                // not abort the request. Transports have no such guard, and their exceptions
                // propagate to the caller.
                try {
                    builder.addCapability(capability)
                } catch (e: IllegalArgumentException) {
                    run {
                        Logger.get().warning(NetworkRequestCompat.TAG, "Ignoring adding capability '$capability'", e)
                    }
                }
            }
            for (transport in transports) {
                builder.addTransportType(transport)
            }
            return NetworkRequestCompat(builder.build())
        }

        @JvmStatic
        fun getActivityViewModel(
            activity: AppCompatActivity,
            defaultViewModelProviderFactory: ViewModelProvider.Factory
        ): ViewModelProvider.Factory {
            // Hilt wraps the given default factory in the factory from the activity's component.
            return DefaultViewModelFactories.getActivityFactory(activity, defaultViewModelProviderFactory)
        }

        @JvmStatic
        fun getFragmentViewModel(
            fragment: Fragment,
            defaultViewModelProviderFactory: ViewModelProvider.Factory
        ): ViewModelProvider.Factory {
            // Fragments reach the factory through their activity's component rather than one of
            // their own.
            return DefaultViewModelFactories.getFragmentFactory(fragment, defaultViewModelProviderFactory)
        }

        fun observePurchases(p: BillingManager): Flow<Boolean> {
            //api产生的跟订阅结果,先转为kotlin,再难过滤重复
            val subscriptions = (TypedFlow(p.subscriptionPurchases.asFlow(), p, 2) as Flow<Boolean>).distinctUntilChanged()//过滤订阅的信息,没变化的会过滤掉
            val purchases = (TypedFlow(p.inAppPurchases.asFlow(), p, 2) as Flow<Boolean>).distinctUntilChanged()//过滤支付的信息
            // combine emits nothing until both streams have produced a value. After that it emits
            // on each new value, giving true if either a subscription or an in-app purchase is
            // true. flowOn moves the upstream work to the IO dispatcher.
            return (
                combine(subscriptions, purchases) { subscribeDetailsMap, purchaseSets -> subscribeDetailsMap || purchaseSets }
            ).flowOn(Dispatchers.IO)
        }

        fun checkNotNegative(value: Int, name: String) {
            // Zero passes here but fails checkPositive, so the value 0 is accepted as a count and
            // rejected as a size.
            if (value < 0) {
                throw IllegalArgumentException("$name may not be negative")
            }
        }

        fun checkNotNullArgument(value: Any?, name: String) {
            if (value == null) {
                throw IllegalArgumentException("$name may not be null")
            }
        }

        fun checkPositive(value: Int, name: String) {
            if (value <= 0) {
                throw IllegalArgumentException("$name may not be negative or zero")
            }
        }

        /**
         * Any value other than a Failure passes without effect, including null.
         */
        fun throwOnFailure(value: Any?) {
            // The stored exception is thrown as it is, without being wrapped.
            if (value is Failure) {
                throw value.exception
            }
        }
    }
}
