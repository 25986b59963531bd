/*
 * Groups independent, stateless helpers, since the object has no fields. They cover reflection
 * (interface proxies, service providers), WorkManager's limit on content-URI-triggered workers,
 * single-element coroutine context lookups, lazy factories, reading a Reader to a String, and
 * fragment results. Other helpers turn a loaded ad or an ad config into an orientation, alignment
 * or flag. showNativeAd is the only helper tied to a lifecycle: it registers a FragmentAdRelease
 * for the host's destroy callback.
 */
package nativeads.util

import adconfig.AdOrientation
import adconfig.AdPosition
import adconfig.AdType
import adconfig.NativeAdConfig
import app.ads5.FragmentAdHost
import adhost.FragmentAdRelease
import app.ads4.AdsUtils
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.room.RoomSQLiteQuery
import androidx.work.Configuration
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkDatabase
import androidx.room.util.query as dbQuery
import com.google.android.gms.ads.nativead.NativeAd
import java.io.Reader
import java.io.StringWriter
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.util.ServiceConfigurationError
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object NativeAdUtils {

    /**
     * With a null handler no proxy is made. Otherwise the proxy implements just c, so c must be an
     * interface, and it is defined in this object's class loader.
     */
    fun <T> newProxy(c: Class<T>, handler: InvocationHandler?): T? {
        if (handler == null) return null
        val proxy = Proxy.newProxyInstance(
            NativeAdUtils::class.java.classLoader,
            arrayOf<Class<*>>(c),
            handler,
        )
        return c.cast(proxy)
    }

    fun checkContentUriWorkerLimit(
        workDatabase: WorkDatabase,
        configuration: Configuration,
        continuation: WorkContinuationImpl,
    ) {
        // Depth-first walk over the continuation and its parents, adding up work requests with
        // content URI triggers; e.g. 2 such requests here plus 1 in a parent gives 3.
        val mAllWorkToSchedule = arrayListOf(continuation)
        var contentUriTriggers = 0

        while (mAllWorkToSchedule.isNotEmpty()) {
            val current = mAllWorkToSchedule.removeLast()
            contentUriTriggers += current.work.count {
                it.workSpec.constraints.contentUriTriggers.isNotEmpty()
            }
            (current.parents as List<WorkContinuationImpl>?)?.let { mAllWorkToSchedule.addAll(it) }
        }

        // The database is only queried when the new work adds at least one trigger.
        if (contentUriTriggers != 0) {
            var alreadyEnqueuedCount = 0
            val workSpecDao = workDatabase.workSpecDao()
            val query = RoomSQLiteQuery.acquire(
                "Select COUNT(*) FROM workspec WHERE LENGTH(content_uri_triggers)<>0 AND state NOT IN (2, 3, 5)",
                0,
            )
            val db = workDatabase
            // The cursor query blocks, so it must not run inside a suspending transaction.
            db.assertNotSuspendingTransaction()
            val cursor = dbQuery(db, query, false, null)
            try {
                if (cursor.moveToFirst()) {
                    alreadyEnqueuedCount = cursor.getInt(0)
                }
            } finally {
                // Runs even if reading throws, so the cursor is closed and the pooled query
                // returned.
                cursor.close()
                query.release()
            }

            val limit = configuration.contentUriTriggerWorkersLimit
            // Example: limit 8 with 6 already enqueued and 3 new gives 9 > 8, which throws; 5 + 3
            // = 8 passes.
            if (alreadyEnqueuedCount + contentUriTriggers > limit) {
                throw IllegalArgumentException(
                    "Too many workers with contentUriTriggers are enqueued:\n" +
                            "contentUriTrigger workers limit: $limit;\n" +
                            "already enqueued count: $alreadyEnqueuedCount;\n" +
                            "current enqueue operation count: $contentUriTriggers.\n" +
                            "To address this issue you can: \n" +
                            "1. enqueue less workers or batch some of workers with content " +
                            "uri triggers together;\n" +
                            "2. increase limit via Configuration.Builder.setContentUriTriggerWorkersLimit;\n" +
                            "Please beware that workers with content uri triggers immediately " +
                            "occupy slots in JobScheduler so no updates to content uris are missed."
                )
            }
        }
    }

    /**
     * A class that is not a subtype of service, or that lacks a public no-arg constructor, fails
     * here; the exception is wrapped as ServiceConfigurationError with it as the cause.
     */
    fun instantiateProvider(implClass: Class<*>, service: Class<*>): Any {
        return try {
            val subclass = implClass.asSubclass(service)
            subclass.getConstructor().newInstance() as Any
        } catch (e: Exception) {
            throw ServiceConfigurationError(
                "Provider " + implClass.getName() + " could not be instantiated.",
                e,
            )
        }
    }

    fun filterByKey(
        element: CoroutineContext.Element,
        key: CoroutineContext.Key<*>,
    ): CoroutineContext.Element? {
        // Returns the element only when its own key matches, as CoroutineContext.get does for one
        // element.
        return if (element.key == key) element else null
    }

    fun getNativeAdType(ad: NativeAd): AdOrientation {
        val mediaContent = ad.mediaContent
        return if (mediaContent != null) {
            // Wider-than-tall media is landscape: 16:9 gives about 1.78, so LANDSCAPE, while a
            // square 1.0 gives PORTRAIT; no media content gives NONE.
            if (mediaContent.aspectRatio > 1.0f) {
                AdOrientation.LANDSCAPE
            } else {
                AdOrientation.PORTRAIT
            }
        } else {
            AdOrientation.NONE
        }
    }

    fun getAlignment(config: NativeAdConfig): AdPosition {
        // Each listed type is forced to RIGHT; any other type keeps the config's own position.
        return when (config.type) {
            AdType.TINY,
            AdType.SMALL,
            AdType.MEDIUM,
            AdType.BIG,
            AdType.BIG_DOUBLE,
            AdType.SMALL_FULL_CLICK,
            AdType.MEDIUM_FULL_CLICK,
            AdType.SMALL_ROW,
            AdType.SMALL_COLUMN -> AdPosition.RIGHT
            else -> config.position
        }
    }

    // Maps the orientation's declaration order to its size code.
    fun toSizeCode(orientation: AdOrientation): Int {
        // Depends on constant order, so reordering AdOrientation changes the results; ordinals 0
        // and 3 share code 1, and any later ordinal throws.
        return when (orientation.ordinal) {
            0 -> 1
            1 -> 3
            2 -> 2
            3 -> 1
            else -> throw NoWhenBranchMatchedException()
        }
    }

    fun isFullClick(config: NativeAdConfig): Boolean {
        val adType = config.type
        return adType == AdType.MEDIUM_FULL_CLICK || adType == AdType.SMALL_FULL_CLICK
    }

    fun <T> createLazyByMode(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> {
        return lazy(mode, initializer)
    }

    @JvmStatic
    fun <T> createLazy(initializer: () -> T): Lazy<T> {
        // Uses Kotlin's default synchronized lazy; createLazyByMode lets the caller choose the
        // mode.
        return lazy(initializer)
    }

    fun minusKey(
        element: CoroutineContext.Element,
        key: CoroutineContext.Key<*>,
    ): CoroutineContext {
        // Removing the matching key from a one-element context leaves it empty; any other key
        // leaves the element as it is.
        return if (element.key == key) EmptyCoroutineContext else element
    }

    fun readAll(reader: Reader): String {
        val writer = StringWriter()
        val buffer = CharArray(8192)
        // Copies in 8192-char chunks until read returns -1; an empty reader yields "" and the
        // reader is left open.
        var read = reader.read(buffer)
        while (read >= 0) {
            writer.write(buffer, 0, read)
            read = reader.read(buffer)
        }
        return writer.toString()
    }

    fun setFragmentResult(bundle: Bundle, fragment: Fragment, key: String) {
        val fm = fragment.parentFragmentManager
        // Delivered through the parent fragment manager under key; the log line is only built when
        // the FragmentManager tag is loggable at that level.
        fm.setFragmentResult(key, bundle)

        if (Log.isLoggable("FragmentManager", 2)) {
            Log.v(
                "FragmentManager",
                "Setting fragment result with key " + key + " and result " + bundle,
            )
        }
    }

    fun showNativeAd(
        adHost: FragmentAdHost,
        activity: FragmentActivity,
        appContainer: ViewGroup,
        lifecycleOwner: LifecycleOwner,
        config: NativeAdConfig,
    ): Boolean {
        // showInActivity and the release callback get the same timestamp; the show result is
        // returned after the release is registered.
        val now = System.currentTimeMillis()
        val p = adHost.showInActivity(now, activity, appContainer, config)
        AdsUtils.observeLifecycleDestroy(lifecycleOwner, FragmentAdRelease(adHost, now))
        return p
    }

}
