/*
 * Bundles several unrelated platform callbacks into one class, where the kind code and the untyped
 * owner and payload given to the constructor choose and feed what each callback does.
 * Product-detail responses are indexed by product id into the billing manager's maps and passed on
 * to an optional listener. A cache-file event fills in a cache task and runs its hook, and the
 * insets listener reads the loading page's intent extras to lay out its view. Owner and payload
 * are cast to whatever type each callback expects, so a dispatcher built with the wrong pairing
 * fails with a ClassCastException only when that callback fires.
 */
package app.startpage

import android.util.Log
import android.view.View
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import ads.loader.TimeoutHelper
import com.android.billingclient.api.BillingResult as BillingResponse
import com.android.billingclient.api.ProductDetails as ProductInfo
import app.cache.CacheSource
import app.cache.CacheTask
import app.common.bindLoadingView
import app.common.toProductList
import ads2.ConsentDismissCallback
import app.core.di.ItemBinding
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import app.events.SessionChecker
import app.filecache.FileReadyListener
import app.work.CancelFlagRunnable
import app.work.CancelWorkRunnable
import query.ProductDetailsTask as ProductDetailsCallback
import app.work.SameThreadExecutor
import com.facebook.UserSettingsManager
import com.facebook.FacebookSdk
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.a_2
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import com.hk.draberex.ads.billing.BillingManager
import com.hk.draberex.startpage.startpage.LoadActionPageActivity
import java.io.File
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

// Shared callback object; [kind] selects which of the behaviours below applies.
internal class CallbackDispatcher(private val kind: Int, private val owner: Any?, private val payload: Any?) :
    OnApplyWindowInsetsListener, CallbackToFutureAdapter.Resolver<Any?>,
    ConsentInformation.OnConsentInfoUpdateFailureListener, SynchronizationGuard.CriticalSection<Any?>,
    Continuation<Any?, Any?>,
    FileReadyListener {

    /**
     * Fixes kind to 1 and stores the callback as the payload; attachCompleter later runs that
     * callback on this executor.
     */
    constructor(owner: Executor, callback: () -> Any?) : this(1, owner, callback)

    /**
     * Kind 9 fills productDetailsMap and notifies a ProductDetailsCallback, and every other kind
     * fills subsDetailsMap and notifies the payload as a_2. In both branches the map is keyed by
     * productId, so when two entries share an id the later one wins. An empty list still leads to
     * an update call with an empty map and still reaches the listener.
     */
    fun onProductDetailsResponse(billingResult: BillingResponse, list: ArrayList<ProductInfo>) {
        when (kind) {
            9 -> {
                val billing = owner as BillingManager
                val map = HashMap<Any, Any>()
                if (list.isEmpty()) {
                    Log.e(
                        "AppBillingClient",
                        "onProductDetailsINAPPResponse: Found null or empty ProductDetails. Check to see if the Products you requested are correctly published in the Google Play Console."
                    )
                } else {
                    Log.i("AppBillingClient", "onProductDetailsINAPPResponse: Found ProductDetails. $list")
                    for (details in list) {
                        map[details.productId] = details
                    }
                }
                // The map is passed to update whether or not any details arrived, and the listener
                // gets the raw response code even when the list is empty.
                billing.productDetailsMap.update(map)
                (payload as ProductDetailsCallback?)?.onResult(billingResult.responseCode, toProductList(list))
            }

            else -> {
                val billing = owner as BillingManager
                val map = HashMap<Any, Any>()
                if (list.isEmpty()) {
                    Log.e(
                        "AppBillingClient",
                        "onProductDetailsSubResponse: Found null or empty ProductDetails. Check to see if the Products you requested are correctly published in the Google Play Console."
                    )
                } else {
                    Log.i("AppBillingClient", "onProductDetailsSubResponse: Found ProductDetails. $list")
                    for (details in list) {
                        map[details.productId] = details
                    }
                }
                billing.subsDetailsMap.update(map)
                (payload as a_2?)?.a(billingResult.responseCode, toProductList(list))
            }
        }
    }

    /**
     * Stores the source and the file on the task before running onReady, so the hook can read
     * both; a null onReady is skipped.
     */
    override fun onCacheFileReady(file: File) {
        val task = owner as CacheTask
        task.source = payload as CacheSource
        task.file = file
        task.onReady?.run()
    }

    /**
     * Each guarded step reports its own failure to CrashShieldHandler and carries on. A failure in the UserSettingsManager
     * step leaves setupEnabled false, so no session check starts.
     */
    fun activateAppEvents() {
        // The payload is the id handed to the session-check runnable, and it may be null.
        val id = payload as String?
        if (!CrashShieldHandler.isDisabled(SessionChecker::class.java)) {
            val settings = owner as com.facebook.internal.FetchedAppSettings?
            try {
                var setupEnabled = false
                // Codeless events need both the fetched settings flag and the user setup flag;
                // null settings count as false.
                var hasFlag = settings != null && settings.codelessEventsEnabled
                if (!CrashShieldHandler.isDisabled(UserSettingsManager::class.java)) {
                    try {
                        UserSettingsManager.INSTANCE.initializeIfNotInitialized()
                        setupEnabled = UserSettingsManager.codelessSetupEnabled.getValue()
                    } catch (e: Throwable) {
                        CrashShieldHandler.handle(UserSettingsManager::class.java, e)
                    }
                }
                if (hasFlag && setupEnabled) {
                    val checker = SessionChecker.INSTANCE
                    if (!CrashShieldHandler.isDisabled(checker)) {
                        try {
                            // While checking stays true, later calls start no further check.
                            if (!SessionChecker.checking) {
                                SessionChecker.checking = true
                                FacebookSdk.getExecutor().execute(com.facebook.appevents.u_2(id, 1))
                            }
                        } catch (e: Throwable) {
                            CrashShieldHandler.handle(checker, e)
                        }
                    }
                }
            } catch (e: Throwable) {
                CrashShieldHandler.handle(SessionChecker::class.java, e)
            }
        }
    }

    /**
     * The cancellation listener and the work runnable share one cancelled flag, and the work
     * itself runs on the owner executor. The returned Unit only serves CallbackToFutureAdapter as
     * the future's description.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        val cancelled = AtomicBoolean(false)
        val listener = CancelFlagRunnable(cancelled, 1)
        val executor = SameThreadExecutor.INSTANCE
        completer.addCancellationListener(listener, executor)
        val runnable = CancelWorkRunnable(cancelled, completer, payload as () -> Any?)
        (owner as Executor).execute(runnable)
        return Unit
    }

    /**
     * Kind 4 passes an Iterable payload to Uploader.e, and any other kind passes a HashMap payload
     * to Uploader.h.
     */
    override fun execute(): Any? {
        return when (kind) {
            4 -> Uploader.e(owner as Uploader, payload as Iterable<*>)
            else -> Uploader.h(owner as Uploader, payload as HashMap<*, *>)
        }
    }

    /**
     * Rebuilds the loading view from the intent extras each time insets arrive and passes the
     * system-bar insets along. It returns CONSUMED, so no child view receives the insets.
     */
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val host = owner as LoadActionPageActivity
        val itemBinding = payload as ItemBinding
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        // A missing extra becomes null rather than 0, so bindLoadingView can tell an unset
        // resource from id 0. The colour, image and animation extras follow the same rule.
        val backgroundColor = if (host.intent.hasExtra("extra_background_color_res")) {
            host.intent.getIntExtra("extra_background_color_res", 0)
        } else {
            null
        }
        val textColor = if (host.intent.hasExtra("extra_text_color_res")) {
            host.intent.getIntExtra("extra_text_color_res", 0)
        } else {
            null
        }
        val backgroundImage = if (host.intent.hasExtra("extra_background_image_res")) {
            host.intent.getIntExtra("extra_background_image_res", 0)
        } else {
            null
        }
        // A missing text extra becomes an empty string.
        val text = host.intent.getStringExtra("extra_text")
        bindLoadingView(
            itemBinding,
            insets,
            backgroundColor,
            backgroundImage,
            textColor,
            null,
            text ?: "",
            if (host.intent.hasExtra("extra_dark_anim")) host.intent.getIntExtra(
                "extra_dark_anim",
                0
            ) else null,
            if (host.intent.hasExtra("extra_light_ainim")) host.intent.getIntExtra(
                "extra_light_ainim",
                0
            ) else null
        )
        return WindowInsetsCompat.CONSUMED
    }

    override fun onConsentInfoUpdateFailure(error: FormError) {
        Log.d("ConsentManagerImpl", "gatherConsent: request error  ${error.message}")
        // The dismiss callback runs only when complete() returns true; a false result logs the
        // error and does nothing more.
        if ((owner as TimeoutHelper).complete()) {
            (payload as ConsentDismissCallback).onDismissed()
        }
    }

    /**
     * Kinds 6 and 7 continue a ConfigFetchHandler task with a Date or a HashMap payload, and any
     * other kind passes the payload task and the finished task to ConfigRealtimeHttpClient.a.
     */
    override fun then(task: Task<Any?>): Any? {
        return when (kind) {
            6 -> ConfigFetchHandler.c(owner as ConfigFetchHandler, payload as Date, task)
            7 -> ConfigFetchHandler.d(owner as ConfigFetchHandler, payload as HashMap<*, *>, task)
            else -> ConfigRealtimeHttpClient.a(owner as ConfigRealtimeHttpClient, payload as Task<*>, task)
        }
    }
}
