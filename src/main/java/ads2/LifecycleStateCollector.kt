/*
 * Collects the view lifecycle's state with collectLatest and sends the item's owner, application
 * context, config and key to the shared native ad loader. The item must also be a ContextProvider,
 * or the cast throws.
 */
package ads2

import android.util.Log
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlin.jvm.internal.Ref
import app.manager.AdManager
import adconfig.NativeAdConfig
import screen.ContextProvider
import app.ads2.PendingAdItem

// Requests the native ad whenever the view lifecycle reaches RESUMED.
internal suspend fun lifecycleStateCollector(
    item: PendingAdItem,
    destroyed: Ref.BooleanRef,
    nativeAdConfig: NativeAdConfig
) =
    item.lifecycleOwner().lifecycle.currentStateFlow.collectLatest {
        Log.d(
            "BaseAdsScreen",
            "applyNativeAds: $it"
        )
        if (it == Lifecycle.State.RESUMED) {
            if (!destroyed.element) AdManager.getInstance().getNativeAdLoader().load(
                item.getLifecycleOwner(),
                (item as ContextProvider).context.applicationContext,
                nativeAdConfig,
                item.adKey()
            )
            // Resetting after each RESUMED means a true flag suppresses only one load, and later
            // resumes load again.
            destroyed.element = false
        }
    }
