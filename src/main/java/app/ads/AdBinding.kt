package app.ads

import adconfig.NativeAdLoader
import adconfig.NativeAdConfig as NativeAdOptions
import adsettings.AdsSettings
import app.manager.ConfigManager as RemoteIds
import adunits.AdUnitListParser
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import backup.DeleteDriveFileTask
/* imports of the library copies below
import billing.BillingTransport
*/
import androidx.viewbinding.ViewBinding
/* imports of the library copies below
import bitmap.BitmapFileEncoder
import bitmap.BitmapResource
import bitmappool.BitmapCachePool
import bytes.ByteSink
import bytes.ByteText
import bytes.OptionSet
*/
import app.callbacks.DispatchLambda
/* imports of the library copies below
import chain.ChainTarget
*/
import com.dropbox.core.oauth.DbxCredential
import app.cache.DigestKey
/* imports of the library copies below
import codec.EncodeOptions
import codec.FileEncoder
import collection.ArrayBackedMap
*/
import com.quaravex.file_recovery_manager.features.backup.google.GoogleDriveFragment
import com.quaravex.file_recovery_manager.features.backup.google.GoogleDriveViewModel
import com.quaravex.file_recovery_manager.features.yourfiles.YourFilesViewModel
import kotlin.jvm.java
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.google.android.datatransport.Encoding
import com.google.android.datatransport.cct.CCTDestination
import com.google.android.datatransport.runtime.TransportRuntime
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.gms.internal.play_billing.zzhy
import com.google.android.gms.internal.play_billing.zzic
import com.google.android.gms.internal.play_billing.zzio
import com.google.android.gms.internal.play_billing.zziv
import com.google.android.material.button.MaterialButton
import com.base.ads.admob.nativead.NativeAdCollector
import com.base.ads.admob.nativead.NativeAdCompletionHandler
import com.base.ads.admob.nativead.NativeAdEventObserver
import com.base.ads.admob.nativead.NativeAdModel as NativeAdSource
import com.base.ads.admob.nativead.LoadedAd as NativeAdState
import com.base.ads.admob.nativead.NativeAdViewModel
import com.base.ads.admob.nativead.NativeAdViewModelFactory
import com.base.ads.admob.nativead.NativeHelper
import androidx.fragment.app.Fragment
import app.dialogs.DeleteFileCallback as ConfirmListener
/* imports of the library copies below
import digest.DigestHolder
*/
import app.drive.model.DriveFileItem as DriveFile
/* imports of the library copies below
import encoding.ProtoTransformer
import engine.PoolItemFactory
import engine.ResourceHolder
import engine.SourceLoader
import executor.TaskRunner
*/
import androidx.lifecycle.viewmodel.CreationExtras.Empty
/* imports of the library copies below
import factory.EntryFactory
*/
import files.DeleteSelectedTask
import files.LambdaObserver
import app.ui.YourFilesTabFragment
/* imports of the library copies below
import format.TypeSerializer
import json.JsonEscapes
*/
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.launch
/* imports of the library copies below
import app.media.thumbnail.LoadData
import pool.ObjectPools
*/
import provider.ObjectProvider
/* imports of the library copies below
import reflect.TypeRef
import serial.CacheSlot
import serial.CachedEntry
import serial.ClassCache
import serial.SerializerCache
*/
import app.recovery.networkStatusFlow
/* imports of the library copies below
import support.NamedSupplier
import support.ValuePair
import text.InputWatcher
import text.WatcherEditableFactory
import util.BoundedCache
import util.HexDigits
*/
import androidx.viewbinding.ViewBindings
import work.PairAction
/* imports of the library copies below
import work.WorkProcessor
import work.WorkSpecRef
import workers.StopWorkTask
*/
import java.io.File
import java.io.IOException
import java.util.concurrent.atomic.AtomicReference
import com.dropbox.core.DbxRequestConfig
import com.dropbox.core.v2.DbxClientV2
import app.drive2.getViewModel
import app.ui.getViewModel

/**
 * Multi-purpose holder; what [first] and [second] hold and which of the
 * implemented callbacks apply depends on [kind].
 */
class AdBinding: ConfirmListener, NativeAdLoader, ViewBinding{
    /**
     * Decides which constructor filled first and second, and so which methods can cast them.
     */
    val kind: Int
    @JvmField
    var first: Any? = null
    @JvmField
    var second: Any? = null

    /** Kind 6: connected, as a flow (the Google Drive screen's name). */
    @Suppress("UNCHECKED_CAST")
    val backupRecoveryFeature: kotlinx.coroutines.flow.Flow<Boolean?> get() = second as kotlinx.coroutines.flow.Flow<Boolean?>

    /** Kind 6: connected (the Dropbox screen's name). */
    val bannerLoaded get() = backupRecoveryFeature

    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * first and second stay null.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * The in-screen native kind (AdManager.adBinding): second is the remote key of the ad unit ids,
     * first the default id (see getAdUnitIds).
     */
    constructor(idConfigKey: String, defaultAdUnitId: String, isFullScreen: Boolean = false) {
        this.kind = 0
        this.first = defaultAdUnitId
        this.second = idConfigKey
        this.isFullScreen = isFullScreen
    }

    var isFullScreen = false

/* stands twice: copy of Play Billing's internal BillingLogger constructor (its datatransport CCT transport; com.google.android.datatransport is not served), merged in by the shrinker; the library's own class serves it
    /**
     * Kind 17: first holds the client info, and second holds the billing transport.
     */
    constructor(context: Context, clientInfo: zzio): super() {
        kind = 17
        val billingTransport = BillingTransport()
        try {
            TransportRuntime.initialize(context)
            billingTransport.transport = TransportRuntime.getInstance()
                .newFactory(CCTDestination.INSTANCE).getTransport(
                    "PLAY_BILLING_LIBRARY",
                    zziv::class.java,
                    Encoding.of("proto"),
                    ProtoTransformer.INSTANCE
                )

        } catch (error: Throwable) {
            // A transport that fails to set up is only flagged, so constructing this object does
            // not throw.
            billingTransport.failed = true }
        this.second = billingTransport
        this.first = clientInfo
    }
*/

/* stands twice: copy of Glide's SafeKeyGenerator (kind 20: LruCache + digest pool) and ModelToResourceClassCache (AtomicReference + ArrayMap) constructors, merged in by the shrinker; the library's own class serves it
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            // Kind 20 is used by computeKey: first is a 1000-entry cache and second is a pool of
            // digest holders.
            20 -> {
                first = BoundedCache(1000L)
                second = ObjectPools.synchronizedPool(10, PoolItemFactory(5))
            }
            else -> {
                first = AtomicReference<Any?>()
                second = ArrayBackedMap(0)

            }
        }
    }
*/

    constructor(context: Context) : super() {
        kind = 6
        first = context
        // Conflated, so a slow collector sees only the latest network status.
        second = networkStatusFlow(this).conflate()

    }

/* stands twice: copy of a library pair holder (kind 16, unidentified; nothing in the app constructs it), merged in by the shrinker; the library's own class serves it
    constructor(target: ChainTarget) : super() {
        kind = 16
        this.first = ValuePair(15)
        this.second = target
    }
*/

    constructor(settings: DbxCredential, clientIdentifier: DbxRequestConfig) : super() {
        kind = 10
        val io = Dispatchers.IO
        this.first = io
        this.second = DbxClientV2(clientIdentifier, settings)
    }

    // Kind 10: the dispatcher the Dropbox calls run on (first) and the client (second), as the sync helpers read them.
    val dispatcher: kotlin.coroutines.CoroutineContext get() = first as kotlin.coroutines.CoroutineContext
    val coroutineContext: kotlin.coroutines.CoroutineContext get() = dispatcher
    operator fun component1(): Any? = first
    operator fun component2(): Any? = second
    operator fun component3(): kotlin.coroutines.CoroutineContext = dispatcher

    /** Kind 10: the text content of the Dropbox file at path. */
    fun fetchText(path: String): String =
        (second as DbxClientV2).files().download(path).inputStream.use { String(it.readBytes()) }

    /** Kind 10: revokes the client's access token (used on unlink). */
    fun runWithContextBody() {
        app.sync.RevokeTokenCoroutine(this, null).invokeSuspend(Unit)
    }

/* stands twice: copy of kotlinx.serialization's ClassValueCache constructor, merged in by the shrinker; the library's own class serves it
    constructor(creator: (Any) -> Any) : super() {
        kind = 12
        this.first = creator
        this.second = ClassCache()
    }
*/

/* stands twice: copy of WorkManager's WorkLauncherImpl constructor, merged in by the shrinker; the library's own class serves it
    constructor(processor: WorkProcessor, workTaskExecutor: TaskRunner) : super() {
        kind = 4
        this.first = processor
        this.second = workTaskExecutor
    }
*/

/* stands twice: copy of Glide's SourceGenerator data callback constructor, merged in by the shrinker; the library's own class serves it
    /**
     * Kind 19 is used by h and l, which cast second to the loader and first to its load data.
     */
    constructor(loader: SourceLoader, loadData: LoadData): super() {
        kind = 19
        second = loader
        first = loadData
    }
*/

    constructor(query: String) {
        kind = 11
        // A query of exactly 1000 characters is accepted, and 1001 throws.
        if (query.length > 1000) {
            throw IllegalArgumentException("String 'query' is longer than 1000")
        }
        first = query
        second = null
    }

/* stands twice: copy of emoji2's EmojiEditTextHelper (EmojiTextWatcher + EmojiEditableFactory), merged in by the shrinker; the library's own class serves it
    constructor(editText: EditText) {
        this.kind = 8
        this.first = editText
        val watcher = InputWatcher(editText)
        this.second = watcher
        editText.addTextChangedListener(watcher)
        // The check is repeated inside the lock so the factory is created only once across
        // threads.
        if (WatcherEditableFactory.instance == null) {
            synchronized(WatcherEditableFactory.LOCK) {
                if (WatcherEditableFactory.instance == null) {
                    val factory = WatcherEditableFactory()
                    try {
                        // Passing false loads the class without initializing it. A lookup failure
                        // is ignored, and the factory is still installed.
                        WatcherEditableFactory.watcherClass = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher",
                            false,
                            WatcherEditableFactory::class.java.classLoader
                        )
                    } catch (error: Throwable) {
                    }
                    WatcherEditableFactory.instance = factory
                }
            }
        }
        editText.setEditableFactory(WatcherEditableFactory.instance)
    }
*/

    override fun loadNativeAd(
        storeOwner: ViewModelStoreOwner,
        lifecycleOwner: LifecycleOwner,
        frameLayout: FrameLayout,
        options: NativeAdOptions
    ) {
        val ids = options.adUnitIds
        // Empty ids fall back to getAdUnitIds, which reads first and second as strings.
        val adUnitIds = (if (TextUtils.isEmpty(ids)) getAdUnitIds()
            else listOf(ids)) as List<String>
        for (adUnitId in adUnitIds) {
            // Empty ids are skipped. The first non-empty one binds the frame, and the whole list
            // goes to the source.
            if (adUnitId.isEmpty()) {
                continue
            }
            if (adUnitIds.isEmpty()) {
                break
            }
            val tag: Any? = frameLayout.tag
            val str: String = tag?.toString() ?: ""
            val applicationContext: Context = frameLayout.context.applicationContext
            val factory = NativeAdViewModelFactory(
                NativeAdSource(applicationContext, str, adUnitIds), options
            )
            val viewModelStore = storeOwner.viewModelStore
            val defaultViewModelCreationExtras =
                if (storeOwner is HasDefaultViewModelProviderFactory) storeOwner.defaultViewModelCreationExtras
                else Empty
            val viewModelProvider = ObjectProvider(viewModelStore, factory, defaultViewModelCreationExtras)
            val modelClass = NativeAdViewModel::class
            val className = modelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            // This key has the same format as the default ViewModelProvider key. preloadNativeAd
            // uses the same key, so a preloaded view model is reused here.
            val viewModel = viewModelProvider.get(
                "androidx.lifecycle.ViewModelProvider.DefaultKey:$className", modelClass
            ) as NativeAdViewModel
            val helper = NativeHelper(frameLayout, options, applicationContext)
            viewModel.progress.e(lifecycleOwner, LambdaObserver(1, DispatchLambda(helper, 18)))
            val state = viewModel.state
            val currentState = state.d() as NativeAdState?
            if (currentState != null && currentState.shown) {
                AdsSettings.getInstance()
            }
            val latestState = state.d() as NativeAdState?
            if (latestState != null && latestState.isStale()) {
                viewModel.refresh()
            }
            state.e(lifecycleOwner, LambdaObserver(1, PairAction(4, helper, viewModel)))
            viewModel.events.e(
                lifecycleOwner,
                LambdaObserver(1, NativeAdEventObserver(helper, options, frameLayout, str, 0))
            )
            lifecycleOwner.lifecycleScope.launch(
                block = NativeAdCollector(null, lifecycleOwner, viewModel, helper, str)
            ).invokeOnCompletion(NativeAdCompletionHandler(lifecycleOwner, 0, helper, viewModel))
            // Only one view model is bound per call.
            return
        }
        // Reached only when every id is empty or the list is empty.
        frameLayout.visibility = View.GONE
    }

    override fun preloadNativeAd(
        storeOwner: ViewModelStoreOwner,
        applicationContext: Context,
        config: NativeAdOptions,
        screen: String
    ) {
        val ids = config.adUnitIds
        // An empty list is passed on as it is.
        val adUnitIds = if (ids == null || ids.isEmpty()) getAdUnitIds()
            else listOf(ids)

        val factory = NativeAdViewModelFactory(NativeAdSource(applicationContext, screen, adUnitIds), config)
        val viewModelStore = storeOwner.viewModelStore
        val defaultViewModelCreationExtras =
            if (storeOwner is HasDefaultViewModelProviderFactory) storeOwner.defaultViewModelCreationExtras
            else Empty
        val viewModelProvider = ObjectProvider(viewModelStore, factory, defaultViewModelCreationExtras)
        val modelClass = NativeAdViewModel::class
        val className = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")

        (viewModelProvider.get(
            "androidx.lifecycle.ViewModelProvider.DefaultKey:$className", modelClass
        ) as NativeAdViewModel).load(true)
    }

/* stands twice: copy of WorkManager's WorkLauncherImpl.stopWork, merged in by the shrinker; the library's own class serves it
    fun scheduleWork(workSpecId: WorkSpecRef, i: Int) {
        // Kind 4 only: this queues a StopWorkTask for the spec on the executor.
        val task = StopWorkTask(first as WorkProcessor, workSpecId, false, i)
        (second as TaskRunner).execute(task)
    }
*/

/* stands twice: copy of Play Billing's internal BillingLogger (log purchase/billing events), merged in by the shrinker; the library's own class serves it
    fun logPurchaseEvent(event: zzhy?) {
        // A null event is ignored. Any failure below is logged and never thrown.
        if (event == null) {
            return
        }
        try {
            val builder = zziv.zzv()
            val clientInfo = first as zzio?
            if (clientInfo != null) {
                builder.zzk(clientInfo)
            }
            builder.zzi(event)
            (second as BillingTransport).send(builder.zzc() as zziv)
        } catch (error: Throwable) {
            zzb.zzk("BillingLogger", "Unable to log.")
        }
    }


    fun logBillingEvent(event: zzic?) {
        if (event == null) {
            return
        }
        try {
            val builder = zziv.zzv()
            val clientInfo = first as zzio?
            if (clientInfo != null) {
                builder.zzk(clientInfo)
            }
            builder.zzj(event)
            (second as BillingTransport).send(builder.zzc() as zziv)
        } catch (error: Throwable) {
            zzb.zzk("BillingLogger", "Unable to log.")
        }
    }
*/

    override fun onDelete() {
        when (kind) {
            5 -> {
                val viewModel: YourFilesViewModel = (first as YourFilesTabFragment).getViewModel()
                viewModel.viewModelScope.launch(block = DeleteSelectedTask(viewModel, null))
                // The toast appears as soon as the delete is launched, without waiting for it to
                // finish.
                Toast.makeText(
                    (second as Fragment).getContext(),
                    R.string.deleted_successfully,
                    Toast.LENGTH_LONG).show()
            }
            else -> {
                val fragment = (first as GoogleDriveFragment)
                // One delete coroutine is launched per file, and the file list is reloaded once
                // afterwards.
                for (file in (second as List<DriveFile>)) {
                    val viewModel: GoogleDriveViewModel = fragment.getViewModel()
                    val fileId = file.id
                    viewModel.viewModelScope.launch(block = DeleteDriveFileTask(viewModel, fileId, null))
                }
                fragment.getViewModel().reloadFiles()
            }
        }
    }

/* stands twice: copy of Glide's BitmapDrawableEncoder.getEncodeStrategy and kotlinx.serialization's ClassValueCache.get, merged in by the shrinker; the library's own class serves it
    override fun getEncodeStrategy(options: EncodeOptions): Int = 2

    override fun loadRequest(type: TypeRef): TypeSerializer {
        // The slot's reference may have been cleared. In that case getOrSet builds and stores a
        // new entry.
        val cached = (second as ClassCache).get(type.java)
        val slot = cached as CacheSlot
        val entry = slot.ref.get()
        return ((entry ?: slot.getOrSet(EntryFactory(20, this, type))) as CachedEntry).serializer
    }
*/

    override fun getRoot(): View {
        return when (kind) {
            14 -> first as TextView
            else -> first as LinearLayout
        }
    }

/* stands twice: copy of Glide's SourceGenerator data callback (onLoadFailed/onDataReady) and BitmapDrawableEncoder.encode, merged in by the shrinker; the library's own class serves it
    override fun h(e: Exception) {
        val loader = (second as SourceLoader)
        val data = (first as LoadData)
        val current = loader.loadData
        // Identity check: a result for load data that is no longer the loader's current one is
        // ignored.
        if (current != null && current === data) {
            val sourceLoader = (second as SourceLoader)
            val loadData = (first as LoadData)
            val callback = sourceLoader.callback
            val key = sourceLoader.originalKey
            val fetcher = loadData.fetcher
            callback.onDataFailed(key, e, fetcher, fetcher.c())
        }

    }

    override fun encode(o: Any?, file: File?, options: EncodeOptions?): Boolean {
        val resource = (o as ResourceHolder)
        val bitmap = BitmapResource(
            (resource.get() as BitmapDrawable).bitmap,
            first as BitmapCachePool
        )
        return (second as BitmapFileEncoder)
            .encode(bitmap, file, options)
    }


    override fun l(g: Any?) {
        val loader = (second as SourceLoader)
        val data = (first as LoadData)
        val current = loader.loadData
        if (current != null && current === data) {
            val sourceLoader = (second as SourceLoader)
            val loadData = (first as LoadData)
            val strategy = sourceLoader.helper.cacheStrategy
            // Data that is not null and can be cached is parked on the loader and rescheduled.
            // Anything else goes straight to onDataReady.
            if (g != null && strategy.isDataCacheable(loadData.fetcher.c())) {
                sourceLoader.pendingData = g
                sourceLoader.callback.reschedule(2)
            } else {
                val callback = sourceLoader.callback
                val sourceKey = loadData.sourceKey
                val fetcher = loadData.fetcher
                callback.onDataReady(sourceKey, g, fetcher, fetcher.c(), sourceLoader.originalKey)
            }
        }
    }
*/


    fun getAdUnitIds(): List<String> {
        AdsSettings.getInstance()
        // second is the remote key and first is the default id string. An empty remote value falls
        // back to the default.
        val idFromRemote: String = RemoteIds.getInstance().getString(second as String, first as String)
        if (idFromRemote.isEmpty()) {
            return listOf(first as String)
        } else {
            // A value starting with the ad-unit prefix is taken as a single id. Anything else is
            // parsed as a list, with the default as the fallback.
            return if (!idFromRemote.startsWith("ca-app-pub", false)) {
                AdUnitListParser.parseOrDefault(
                    idFromRemote,
                    listOf(first as String)
                )
            } else {
                listOf(idFromRemote)
            }
        }
    }

/* stands twice: copy of Glide's SafeKeyGenerator.getSafeKey, merged in by the shrinker; the library's own class serves it
    fun computeKey(key: DigestKey): String? {
        var result: String?
        synchronized(first as BoundedCache) { result = (first as BoundedCache).get(key) as String? }
            // The digest is computed outside the cache lock. Two threads may compute the same key
            // at once, and both store the same value.
            if (result == null) {
                val holder = (second as ObjectProvider).acquire() as DigestHolder
                try {
                    key.writeTo(holder.digest)
                    val hash = holder.digest.digest()
                    val chars = HexDigits.BUFFER
                    // The hex buffer is shared, so filling it and copying it out must happen under
                    // one lock.
                    synchronized(chars) {
                        // Two hex characters per hash byte
                        for (i in hash.indices) {
                            val value = hash[i]
                            val pos = i * 2
                            val digits = HexDigits.DIGITS
                            // Example: the byte -89 (0xA7) gives digits[10] followed by digits[7].
                            chars[pos] = digits[(value.toInt() and 0xFF) ushr 4]
                            chars[pos + 1] = digits[value.toInt() and 0x0F]
                        }
                        // The whole buffer is copied, so its length must be exactly twice the hash
                        // length.
                        result = String(chars)
                    }
                } finally { (second as ObjectProvider).release(holder) }
                }
        synchronized(first as BoundedCache) {
            (first as BoundedCache).put(key, result)
            return result
        }
    }
*/

/* stands twice: copy of a library pair holder (kind 16, unidentified; nothing in the app calls it), merged in by the shrinker; the library's own class serves it
    fun proceed(left: Any?, right: Any?): Any {
        val pair = (first as ValuePair)
        // The same pair object is reused, so each call overwrites the previous values.
        pair.left = left
        pair.right = right
        return (second as ChainTarget)
    }
*/

    companion object {
        var instance: AdBinding? = null

/* stands twice: copy of Moshi's JsonReader.Options.of (okio), which nothing in the app calls, merged in by the shrinker; the library's own class serves it
        // Writes each name as a quoted, escaped JSON string and keeps its bytes
        @JvmStatic
        fun options(vararg names: String): AdBinding {
            try {
                val byteStrings = arrayOfNulls<ByteText>(names.size)
                val buffer = ByteSink()
                for (i in names.indices) {
                    val name = names[i]
                    val replacements = JsonEscapes.REPLACEMENTS
                    // 34 is the double quote.
                    buffer.writeByte(34)
                    val length = name.length
                    var start = 0
                    for (index in 0 until length) {
                        val ch = name[index]
                        val replacement: String
                        // ASCII characters use the replacement table, where null means no escape.
                        // Other characters pass unchanged except U+2028 and U+2029, which are
                        // JavaScript line terminators.
                        if (ch < '\u0080') {
                            replacement = replacements[ch.code] ?: continue
                        } else if (ch == '\u2028') {
                            replacement = "\\u2028"
                        } else {
                            if (ch != '\u2029') {
                                continue
                            }
                            replacement = "\\u2029"
                        }
                        // The unescaped run before the replaced character is flushed first.
                        if (start < index) {
                            buffer.writeUtf8(name, start, index)
                        }
                        buffer.writeUtf8(replacement)
                        start = index + 1
                    }
                    if (start < length) {
                        buffer.writeUtf8(name, start, length)
                    }
                    buffer.writeByte(34)
                    buffer.readByte()
                    // This reads the whole buffer, so it is empty again for the next name.
                    byteStrings[i] = buffer.readByteString(buffer.size)
                }
                // Kind 13: the names are cloned so later changes to the caller's array do not
                // reach this object.
                return AdBinding(13, names.clone(), OptionSet.of(byteStrings))
            } catch (e: IOException) {
                // Writing to the in-memory sink is treated as never failing.
                throw AssertionError(e)
            }
        }
*/

        @JvmStatic
        fun bind(view: View): AdBinding {
            // id always names the first required view not found, for the error message.
            var id = R.id.btn_retry_scan
            val button = ViewBindings.findChildViewById(view, R.id.btn_retry_scan) as MaterialButton?
            if (button != null) {
                id = R.id.iv_empty
                if (ViewBindings.findChildViewById(view, R.id.iv_empty) as ImageView? != null) {
                    id = R.id.tvEmptyMessage
                    if (ViewBindings.findChildViewById(view, R.id.tvEmptyMessage) as TextView? != null) {
                        id = R.id.tvEmptyTitle
                        if (ViewBindings.findChildViewById(view, R.id.tvEmptyTitle) as TextView? != null) {
                            // Kind 15: first is the root layout, and second is the retry button.
                            return AdBinding(15, view as LinearLayout, button)
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }
}
