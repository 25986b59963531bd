package app.core.extras

import ads.RewardedAdSession
import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.webkit.WebView
import app.dropbox.actions.DropBoxUiState
import app.files.dao.FeatureItemBinding
/* imports of the library copies below
import assembly.Component
import assembly.ComponentGraph
import boundary.BoundaryCasts
*/
import com.quaravex.file_recovery_manager.features.backup.dropbox.DropBoxFragment
import com.quaravex.file_recovery_manager.features.backup.dropbox.DropBoxViewModel
import com.quaravex.file_recovery_manager.features.loading_file_recovery.LoadingMelbeNexFragment
import com.facebook.FacebookSdk
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.internal.play_billing.zzaf
/* imports of the library copies below
import common.BridgeHolder
import common.Checks
import common.HolderListener
import compat.AsyncHandlers
import deps.Dependency
import factories.InstanceFactory
*/
import app.dialogs.SignInContinuation as FolderNameListener
/* imports of the library copies below
import headers.ByteReader
import headers.EndOfStreamException
*/
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.nio.channels.FileChannel
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
/* imports of the library copies below
import loaders.FetcherFactory
import loaders.IdentityLoader
import loaders.Loader
import loaders.LoaderFactory
import loaders.LoaderRegistry
import loaders.LocalUriLoader
import loaders.ResourceUriLoader
import messaging.MessageListener
import messaging.WebMessageData
import modules.DependencyModule
*/
import nav.ads.BaseAdsNavigationFragment
import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface
import org.json.JSONException
/* imports of the library copies below
import purchases.BillingParams
import query.SqlProgram
import query.SqlQuery
*/
import stopscan.StopScanListener as ScanExitListener
/* imports of the library copies below
import storage.DataCorruptionException
import storage.DataCorruptionHandler
*/
import zoom.ZoomController

/**
 * Multi-purpose holder: [type] selects the role an instance plays and
 * [reference] carries the object that role works on.
 */
class TypedHolder : FolderNameListener,
    OnUserEarnedRewardListener,
    ScanExitListener {

    /**
     * Fixed per instance. The String, lambda, BillingParams and maxPerRoute constructors set 1, 9,
     * 17 and 5.
     */
    @JvmField
    val type: Int

    @JvmField
    var reference: Any? = null

    /**
     * The marker only selects this overload; its value is ignored.
     */
    constructor(type: Int, marker: Char) {
        this.type = type
    }

    constructor(reference: Any?, type: Int) {
        this.type = type
        this.reference = reference
    }

/* stands twice: copy of Play Billing's QueryProductDetailsParams product list, merged in by the shrinker; the library's own class serves it
    constructor(params: BillingParams) {
        type = 17
        reference = params.productList as zzaf
    }
*/

/* stands twice: copy of Room's SimpleSQLiteQuery constructor, merged in by the shrinker; the library's own class serves it
    constructor(query: String) {
        type = 1
        reference = query
    }
*/

/* stands twice: copy of DataStore's ReplaceFileCorruptionHandler constructor (DataStore is not served), merged in by the shrinker; the library's own class serves it
    constructor(produceNewData: (DataCorruptionException) -> Any?) {
        type = 9
        reference = produceNewData
    }
*/

/* stands twice: copy of HandlerCompat.createAsync / the Facebook SDK's token cache / a holder listener, merged in by the shrinker; the library's own class serves it
    /**
     * The marker only picks this overload. Types 13 and 15 get their own reference, and every
     * other type gets a main-looper Handler.
     */
    constructor(type: Int, marker: Byte) {
        this.type = type
        when (type) {
            13 -> {
                val sharedPreferences: SharedPreferences = FacebookSdk.getApplicationContext()
                    .getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", Context.MODE_PRIVATE)
                reference = sharedPreferences
            }
            15 -> reference = HolderListener(this)
            else -> {
                // Asynchronous handler on the main looper; older platforms need the hidden constructor.
                val mainLooper = Looper.getMainLooper()
                val handler: Handler
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = AsyncHandlers.create(mainLooper)
                } else {
                    handler = try {
                        Handler::class.java
                            .getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
                            .newInstance(mainLooper, null, true)
                    } catch (e: InvocationTargetException) {
                        // Exceptions thrown inside the constructor are rethrown unchanged when
                        // unchecked and wrapped in RuntimeException otherwise.
                        val cause = e.cause
                        if (cause is RuntimeException) {
                            throw cause
                        }
                        if (cause is Error) {
                            throw cause
                        }
                        throw RuntimeException(cause)
                    } catch (e: ReflectiveOperationException) {
                        // Any other reflection failure falls back to an ordinary Handler, whose
                        // messages are not asynchronous.
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                        Handler(mainLooper)
                    }
                }
                reference = handler
            }
        }
    }
*/

/* stands twice: copy of an HTTP client's per-route connection limit, merged in by the shrinker; the library's own class serves it
    constructor(maxPerRoute: Int) {
        type = 5
        reference = ConcurrentHashMap<Any, Any>()
        Checks.checkLimit(maxPerRoute, "Default max per route")
    }
*/

    override fun onConfirm(folderName: String) {
        // Names that are blank after trimming are ignored.
        if (folderName.trim().length > 0) {
            val fragment = reference as DropBoxFragment
            val path: String
            // An empty current path is the root. Folder "a" becomes "/a", and under "/x" it
            // becomes "/x/a".
            if ((fragment.getViewModel().uiState.value as DropBoxUiState).currentPath.length == 0) {
                path = "/" + folderName
            } else {
                path = (fragment.getViewModel().uiState.value as DropBoxUiState).currentPath + "/" + folderName
            }
            // The path and view model are read on the calling thread; only createFolder runs on
            // Dispatchers.IO.
            val model: DropBoxViewModel = fragment.getViewModel()
            CoroutineScope(Dispatchers.IO).launch {
                model.createFolder(path)
            }
        }
    }

/* stands twice: copy of DataStore's ReplaceFileCorruptionHandler, merged in by the shrinker; the library's own class serves it
    /**
     * reference must be the function given to the type-9 constructor.
     */
    override fun handleCorruption(error: DataCorruptionException): Any? {
        @Suppress("UNCHECKED_CAST")
        return (reference as (DataCorruptionException) -> Any?).invoke(error)
    }
*/

    override fun onCancelClicked() {
        (reference as LoadingMelbeNexFragment).info("click", "btn_cancel")
    }

/* stands twice: copy of a Firebase components registrar factory, merged in by the shrinker; the library's own class serves it
    override fun create(): Any {
        val module = reference as DependencyModule
        val firstDependency = module.firstDependency as Dependency
        val firstComponent = module.firstComponent as Component
        val secondComponent = module.secondComponent as Component
        val secondDependency = module.secondDependency as Dependency
        val thirdDependency = module.thirdDependency as Dependency
        val fourthDependency = module.fourthDependency as Dependency
        val binding = module.binding as FeatureItemBinding
        // ComponentGraph takes the four dependencies before the two components, not in the order
        // they are read above.
        return ComponentGraph(
            firstDependency,
            secondDependency,
            thirdDependency,
            fourthDependency,
            firstComponent,
            secondComponent,
            binding
        )
    }
*/

/* stands twice: copy of Glide's DefaultImageHeaderParser.StreamReader / UriLoader and ResourceUriLoader factories, Room's SimpleSQLiteQuery, Cronet's FileChannel upload provider and webkit's feature list, merged in by the shrinker; the library's own class serves it
    @Throws(IOException::class)
    override fun readUInt16(): Int {
        // Big-endian: the left operand is read first, so bytes 0x12 then 0x34 give 0x1234 (4660).
        // Either read can throw EndOfStreamException.
        return (readUInt8().toInt() shl 8) or readUInt8().toInt()
    }

    override fun buildFetcher(uri: Uri): com.bumptech.glide.load.data.e_2 {
        return com.bumptech.glide.load.data.m_2(1, uri, reference as ContentResolver)
    }

    override fun getSql(): String {
        return reference as String
    }

    override fun build(registry: LoaderRegistry): Loader {
        // Only type 2 loads from Resources. Every other type builds a LocalUriLoader over this
        // holder.
        return when (type) {
            2 -> {
                val identityLoader = IdentityLoader.INSTANCE
                val resources = reference as Resources
                ResourceUriLoader(resources, identityLoader)
            }
            else -> LocalUriLoader(this)
        }
    }

    @Throws(FileNotFoundException::class)
    override fun getChannel(): FileChannel {
        // Each call opens a new stream on the file, reachable only through the returned channel.
        return FileInputStream(reference as File).channel
    }

    override fun getSupportedFeatures(): Array<String> {
        return arrayOf("WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER")
    }

    @Throws(IOException::class)
    override fun read(byteCount: Int, buffer: ByteArray): Int {
        var total = 0
        var lastRead = 0
        // A single read may return fewer bytes than asked, so reading continues until byteCount or
        // end of stream. Asking for 8 with 5 left returns 5.
        while (total < byteCount) {
            lastRead = (reference as InputStream).read(buffer, total, byteCount - total)
            if (lastRead == -1) {
                break
            }
            total += lastRead
        }
        // Only an immediate end of stream is an error; a short read returns what was read.
        if (total == 0 && lastRead == -1) {
            throw EndOfStreamException()
        }
        return total
    }

    override fun bindTo(program: SqlProgram) {}

    @Throws(IOException::class)
    override fun readUInt8(): Short {
        // read returns 0 to 255, or -1 at end of stream, which is the only failure.
        val read = (reference as InputStream).read()
        if (read == -1) {
            throw EndOfStreamException()
        }
        return read.toShort()
    }
*/

    fun zoomBy(initialZoom: Float, kategorie: Float, außerdem: Float) {
        val controller = reference as ZoomController
        // Zooming in stops once maxScale is reached, but a factor below 1 always applies. The
        // scale pivots on (kategorie, außerdem).
        if (controller.getScale() < controller.maxScale || initialZoom < 1.0f) {
            controller.scaleMatrix.postScale(initialZoom, initialZoom, kategorie, außerdem)
            controller.applyMatrix()
        }
    }

    override fun onLeaveScanClicked() {
        val view = reference as LoadingMelbeNexFragment
        view.info("click", "btn_leave_scan")
        BaseAdsNavigationFragment.appWithAd(view, androidx.navigation.fragment.NavHostFragment.findNavController(view))
    }

/* stands twice: copy of androidx.webkit.internal.WebMessageListenerAdapter, merged in by the shrinker; the library's own class serves it
    @Throws(JSONException::class)
    override fun onPostMessage(
        view: WebView,
        message: InvocationHandler,
        sourceOrigin: Uri,
        isMainFrame: Boolean,
        replyProxy: InvocationHandler
    ) {
        val messageBoundary = BoundaryCasts.castTo(WebMessageBoundaryInterface::class.java,
            message) as WebMessageBoundaryInterface
        val ports = messageBoundary.getPorts()
        // Every port is wrapped, so the listener receives BridgeHolder objects rather than raw
        // boundary handlers.
        val portHolders = arrayOfNulls<BridgeHolder>(ports.size)
        for (i in ports.indices) {
            val portHandler = ports[i]
            val holder = BridgeHolder(3)
            holder.port = BoundaryCasts.castTo(WebMessagePortBoundaryInterface::class.java, portHandler) as WebMessagePortBoundaryInterface
            portHolders[i] = holder
        }
        val data: WebMessageData?
        if (WebFeatureFlag.arrayBuffer.isSupported()) {
            val payloadBoundary = BoundaryCasts.castTo(WebMessagePayloadBoundaryInterface::class.java,
                messageBoundary.getMessagePayload()) as WebMessagePayloadBoundaryInterface
            val payloadType = payloadBoundary.getType()
            // Payload type 0 is read as a string and 1 as an array buffer. Any other type yields
            // no data, and the message is not forwarded.
            if (payloadType != 0) {
                if (payloadType != 1) {
                    data = null
                } else {
                    data = WebMessageData(payloadBoundary.getAsArrayBuffer(), portHolders)
                }
            } else {
                data = WebMessageData(payloadBoundary.getAsString(), portHolders)
            }
        } else {
            // Without array-buffer support the message data is read directly, with no payload type
            // check.
            data = WebMessageData(messageBoundary.getData(), portHolders)
        }
        if (data != null) {
            val replyBoundary: IsomorphicObjectBoundaryInterface = BoundaryCasts.castTo(JsReplyProxyBoundaryInterface::class.java,
                replyProxy) as JsReplyProxyBoundaryInterface
            // When a peer is created, BackgroundTask kind 0 wraps the reply proxy in the
            // SignInContinuation handed to the listener.
            val peer = replyBoundary.getOrCreatePeer(BackgroundTask(replyBoundary, 0)) as SignInContinuation
            (reference as MessageListener).onPostMessage(view, data, sourceOrigin, isMainFrame, peer)
        }
    }
*/

    override fun onUserEarnedReward(item: RewardItem) {
        (reference as RewardedAdSession).callback.onUserEarnedReward()
    }

/* stands twice: copy of Glide's DefaultImageHeaderParser.StreamReader (skip), merged in by the shrinker; the library's own class serves it
    @Throws(IOException::class)
    override fun skip(total: Long): Long {
        // A negative count skips nothing.
        if (total < 0L) {
            return 0L
        }
        var remaining = total
        while (remaining > 0L) {
            val stream = reference as InputStream
            val skipped = stream.skip(remaining)
            if (skipped > 0L) {
                remaining -= skipped
                continue
            }
            // skip() made no progress; fall back to reading a single byte.
            if (stream.read() == -1) {
                break
            }
            remaining -= 1L
        }
        // Returns the bytes actually skipped; skip(10) with 4 bytes left returns 4.
        return total - remaining
    }
*/

    override fun toString(): String {
        return when (type) {
            // Only type 5 holds a map. Its contents are printed instead of the default identity
            // string.
            5 -> (reference as ConcurrentHashMap<*, *>).toString()
            else -> super.toString()
        }
    }
}
