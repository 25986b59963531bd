package app.core.extras

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Binder
import android.os.Bundle
import android.os.Process
import android.text.TextUtils
import android.util.Base64
import android.view.View
import app.files.dao.PendingAdItem as FeatureItemBinding
import app.files.dao.FileDaoImpl
import app.files.dao.FileDaoImpl as RecordDaoImpl
/* Play Billing internals of kind 7 (not in the billing stand-in):
import billing.BillingResults
import com.hk.draberex.ads.billing.BillingSetupTask
*/
/* Glide's DiskLruCache (kind 8 runs the library's cleanup callable):
import cache.DiskLruCache
*/
import com.quaravex.file_recovery_manager.data.AppDatabase_Impl
import com.google.android.gms.internal.play_billing.zzb
import app.core.di.DatabaseStatement as QueryStatement
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieResult
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.Callable
/* androidx.loader's AsyncTaskLoader.LoadTask (kind 6 runs the library's worker):
import loading.LoadTask
*/
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import androidx.webkit.internal.JavaScriptReplyProxyImpl
import app.core.LibraryLambdas
import androidx.sqlite.db.SupportSQLiteStatement

/**
 * Callable whose work is selected by [kind]; [arg] is the object that work runs on.
 * Any kind without its own branch captures the view held in [arg] as a Base64 JPEG.
 */
class BackgroundTask(@JvmField val arg: Any?,
    @JvmField val kind: Int) : Callable<Any?> {
    /**
     * The view is held weakly so a pending task does not keep it alive. Kind 9 has no branch of
     * its own and reaches the capture branch.
     */
    constructor(view: View?) : this(WeakReference(view), 9)

    @Throws(IOException::class)
    override fun call(): Any? {
        return when (kind) {
            8 -> {
                /* Glide's own DiskLruCache cleanup callable (DiskLruCache$1; its fields are private), run for the cache below:
                val diskLruCache: DiskLruCache = arg as DiskLruCache
                // Trimming and journal rebuild run under the cache's own monitor. A cache without
                // a journal writer is left untouched.
                synchronized(diskLruCache) {
                    val cache: DiskLruCache = arg as DiskLruCache
                    if (cache.journalWriter == null) {
                        return null
                    }

                    cache.trimToSize()
                    if (cache.journalRebuildRequired()) {
                        cache.rebuildJournal()
                        cache.redundantOpCount = 0
                    }
                }
                null
                */
                (LibraryLambdas.build("com.bumptech.glide.disklrucache.DiskLruCache\$1", arg) as Callable<*>).call()
            }

            7 -> {
                /* Play Billing's own service-connection probe (BillingClientImpl's BillingServiceConnection); the billing stand-in connects in startConnection and has no service transport (zzm/zzv) or setup task to run it on:
                val setupTask: BillingSetupTask = arg as BillingSetupTask
                // A disposed setup task probes nothing and delivers no result.
                synchronized(setupTask.lock as Any) {
                    if (setupTask.disposed) {
                        return null
                    }
                }
                val extraParams: Bundle? =
                   if (TextUtils.isEmpty(null)) null else androidx.core.os.bundleOf("accountName" to null)

                // Starts nonzero so that an exception before any probe answers takes the failure
                // branch below.
                var responseCode: Int = 3
                var errorCode: Int = 0
                try {
                    val packageName: String? = setupTask.client.context.packageName
                    // Highest API level that supports subscriptions, or 0 if none does.
                    var subsLevel = 21
                    // Probes subscription levels from 21 down to 3 and stops at the first that
                    // answers 0. If none does, subsLevel ends as 0.
                    while (true) {
                        if (subsLevel < 3) {
                            subsLevel = 0
                            break
                        }
                        if (extraParams == null) {
                            responseCode = setupTask.client.service!!.zzv(subsLevel, packageName, "subs")
                        } else {
                            responseCode = setupTask.client.service!!.zzc(subsLevel, packageName, "subs", extraParams)
                        }
                        if (responseCode == 0) {
                            zzb.zzj("BillingClient", "highestLevelSupportedForSubs: " + subsLevel)
                            break
                        }
                        subsLevel--
                    }
                    setupTask.client.subscriptionsSupported = subsLevel >= 3

                   if (subsLevel < 3) {
                        zzb.zzj("BillingClient", "In-app billing API does not support subscription on this device.")
                        errorCode = 9
                    } else {
                        errorCode = 1
                    }
                    // If no level from 21 to 3 answers 0, highestInAppLevel keeps its earlier
                    // value and responseCode holds the answer for level 3.
                    for (i in 21 downTo 3) {
                        if (extraParams == null) {
                            responseCode =
                                setupTask.client.service!!.zzv(i, packageName, "inapp")
                        } else {
                            responseCode =
                                setupTask.client.service!!.zzc(i, packageName, "inapp", extraParams)
                        }
                       if (responseCode == 0) {
                            setupTask.client.highestInAppLevel = i
                            zzb.zzj("BillingClient", "mHighestLevelSupportedForInApp: " + i)
                            break
                        }
                    }
                    val level: Int = setupTask.client.highestInAppLevel
                    // Each flag is set when the level reaches its number. Level 17 sets the 17,
                    // 16, 15, 14, 9 and 6 flags but not 19 or 20.
                    setupTask.client.supportsLevel20 = level >= 20
                    setupTask.client.supportsLevel19= level >= 19
                    setupTask.client.supportsLevel17 =  level >= 17
                    setupTask.client.supportsLevel16 =  level >= 16
                    setupTask.client.supportsLevel15 =  level >= 15
                    setupTask.client.supportsLevel14 =  level >= 14
                    setupTask.client.supportsLevel9 = level >= 9
                    setupTask.client.supportsLevel6 =  level >= 6

                   if (level < 3) {
                        zzb.zzk("BillingClient", "In-app billing API version 3 is not supported on this device.")
                        errorCode = 36
                    }
                    // Success depends only on the last in-app answer. The subscription probe
                    // affects only errorCode.
                    if (responseCode == 0) {
                        setupTask.client.state = 2
                        if (setupTask.client.configHolder != null) {
                            val configHolder = setupTask.client.configHolder
                            setupTask.client.context.packageName
                            configHolder!!.onConnected()
                        }
                    } else {
                        setupTask.client.state = 0
                        setupTask.client.service = null
                    }
                } catch (e: Exception) {
                    zzb.zzl("BillingClient", "Exception while checking if billing is supported; try to reconnect", e)
                    setupTask.client.state = 0
                    setupTask.client.service = null
                    errorCode = 42
                }
               // Logging and delivery sit outside the try, so an Exception during probing still
               // delivers exactly one result.
               if (responseCode == 0) {
                    setupTask.client.listener.logBillingSuccess(com.facebook.appevents.i_2.A(6))
                    setupTask.deliverResult(BillingResults.success)
                } else {
                    val failure = BillingResults.failure
                    setupTask.client.listener.logBillingError(
                        com.facebook.appevents.i_2.z(
                            errorCode,
                            6,
                            failure
                        )
                    )
                    setupTask.deliverResult(failure)
                }
                null
                */
                null
            }

            6 -> {
                /* androidx.loader's own ModernAsyncTask worker (ModernAsyncTask$2), run for the task below:
                val loadTask: LoadTask = arg as LoadTask
                // executed is set before loading starts, even if the load then throws.
                loadTask.executed.set(true)
                var result: Any? = null
                try {
                    // This lowers the priority of whichever thread runs call().
                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
                    result = loadTask.loader.onLoadInBackground()
                    // Pushes this thread's pending Binder commands to the driver, so released
                    // remote references are not held while the thread waits.
                    Binder.flushPendingCommands()
                } catch (ex: Throwable) {
                    // On failure the task is marked cancelled, and whatever result was obtained is
                    // still delivered before the throwable propagates. The result is null if the
                    // load itself threw.
                    try {
                        loadTask.cancelled.set(true)
                        throw ex
                    } finally {
                        loadTask.deliverResult(result)
                    }
                }
                loadTask.deliverResult(result)
                result
                */
                (LibraryLambdas.build("androidx.loader.content.ModernAsyncTask\$2", arg) as Callable<*>).call()
            }

            5 -> {
                val recordDaoImpl: RecordDaoImpl = arg as RecordDaoImpl
                val updateAdapter : SharedSQLiteStatement = recordDaoImpl.updateAdapter
                val database : RoomDatabase = recordDaoImpl.database

                // The statement goes back to the adapter even when the transaction throws.
                // setTransactionSuccessful is reached only if executeUpdateDelete returns
                // normally.
                val statement: SupportSQLiteStatement = updateAdapter.acquire()
                try {
                   database.beginTransaction()
                    try {
                        statement.executeUpdateDelete()
                        database.setTransactionSuccessful()
                    } finally {
                        database.endTransaction()
                    }
                } finally {
                    updateAdapter.release(statement)
                }
                Unit
            }

            4 -> {
                val featureItemBinding: FeatureItemBinding = arg as FeatureItemBinding
                val imageLoader : RoomDatabase = featureItemBinding.imageLoader as AppDatabase_Impl
                val transactionHelper : SharedSQLiteStatement = featureItemBinding.transactionHelper as QueryStatement
                val statement: SupportSQLiteStatement = transactionHelper.acquire()
                try {
                    imageLoader.beginTransaction()
                    try {
                        statement.executeUpdateDelete()
                        imageLoader.setTransactionSuccessful()
                    } finally {
                        imageLoader.endTransaction()
                    }
                } finally {
                    transactionHelper.release(statement)
                }
                Unit
            }

            3 -> {
                val fileDaoImpl : FileDaoImpl = arg as FileDaoImpl
                val deleteAdapter : SharedSQLiteStatement = fileDaoImpl.deleteAdapter
                val database : RoomDatabase = fileDaoImpl.database

                val statement: SupportSQLiteStatement = deleteAdapter.acquire()
                try {
                    database.beginTransaction()
                    try {
                        statement.executeUpdateDelete()
                        database.setTransactionSuccessful()
                    } finally {
                       database.endTransaction()
                    }
                } finally {
                    deleteAdapter.release(statement)
                }
                Unit
            }

            2 -> {
                LottieResult(arg as LottieComposition)
            }

            1 -> {
                LottieCompositionFactory.fromJsonInputStreamSync(arg as ByteArrayInputStream, null)
            }

            0 -> {
                // TypedHolder.onPostMessage uses this kind to wrap a reply proxy in the
                // JavaScriptReplyProxyImpl passed to the listener.
                val replyProxy = JavaScriptReplyProxyImpl(arg as JsReplyProxyBoundaryInterface)
                /* the boundary is the proxy's constructor argument (webkit's JavaScriptReplyProxyImpl):
                replyProxy.boundary = arg as JsReplyProxyBoundaryInterface
                */
                replyProxy
            }

            else -> {
                var encoded = ""
                @Suppress("UNCHECKED_CAST")
                val viewReference: WeakReference<View> = arg as WeakReference<View>
                // The view may already be collected or not yet laid out. Either way the result is
                // an empty string.
                val view = viewReference.get()
                val width = if (view != null) view.getWidth() else 0
                val height = if (view != null) view.getHeight() else 0
                if (width != 0 && height != 0) {
                    // Zero width or height is skipped because createBitmap rejects it. RGB_565 has
                    // no alpha.
                    val rgb = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
                    val canvas: Canvas = Canvas(rgb)
                    view?.draw(canvas)

                    // Base64 encode the image
                    val baos: ByteArrayOutputStream = ByteArrayOutputStream()
                    // Quality 10 on the 0 to 100 JPEG scale.
                    rgb.compress(Bitmap.CompressFormat.JPEG, 10, baos)
                    val imageBytes = baos.toByteArray()
                    // NO_WRAP yields one line with no newline characters.
                    encoded = Base64.encodeToString(imageBytes, Base64.NO_WRAP)
                }
                encoded
            }
        }
    }
}
