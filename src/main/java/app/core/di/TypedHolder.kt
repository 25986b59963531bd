package app.core.di

import android.app.Activity
import android.content.ClipData
import android.content.res.AssetManager
import android.content.res.Configuration
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.widget.ViewUtils
/* imports of the library copies below
import androidx.appcompat.widget.N1_2
*/
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.ViewCompat
/* imports of the library copies below
import androidx.core.view.c_2
import androidx.core.view.f_2
import androidx.core.view.r0_2
import androidx.core.view.u_2
*/
import androidx.lifecycle.viewModelScope
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.work.impl.WorkDatabase_Impl
import adcache.AdStore as AdCache
import adtask.AdLoadTask as PendingAdLoad
import app.adrequest.AdLoadListener
import ads.AdConfig as AdRequest
/* imports of the library copies below
import app.ads.AdBinding
*/
import app.ads3.AdWrapper
import ads.loader.FullScreenCallbackAdapter as FullScreenCallback
/* imports of the library copies below
import app.adsupport.HandleConsumer
*/
import androidx.viewbinding.ViewBinding
/* imports of the library copies below
import app.cachekey.DigestUpdater
import app.callback.RequestCallback
import app.compat.ColorResolver
import app.contentinfo.Api21Impl
import app.delegate.WindowDecorDelegate
import app.dispatch.RequestDispatcher
*/
import app.drive.AuthFailedResult
import app.drive.ThrowableIgnorer
import app.filedetail.deleteFileCoroutine
/* imports of the library copies below
import app.io.ChannelSource
*/
import com.base.ads.admob.nativead.LoadedAd
/* imports of the library copies below
import app.media.loader.ContentLoader
import app.media.thumbnail.AssetFetcherProvider
import app.media.thumbnail.AssetLoader
import app.media.thumbnail.ContentHolder
import app.media.thumbnail.LoaderRegistry
import app.media.thumbnail.ModelLoader
import app.media.thumbnail.ModelLoaderFactory
*/
/* imports of the library copies below
import app.overlay.OverlayHandle
import app.profile.InstallResultCallback
*/
import com.quaravex.file_recovery_manager.features.melbenex.file_recovering.FileRecoveringViewModel.State.Nothing as ResetState
/* imports of the library copies below
import app.session.Request
import app.session.RequestHost
import app.session.TrackedRequest
import app.worktoken.RunToken
import com.bumptech.glide.load.data.e_2
*/
import app.dialogs.DeleteFileCallback
import com.quaravex.file_recovery_manager.features.melbenex.detail.FileDetailFragment
import com.quaravex.file_recovery_manager.features.melbenex.detail.FileDetailViewModel
import com.quaravex.file_recovery_manager.features.melbenex.file_recovering.FileRecoveringViewModel
import com.facebook.ads.AdView
import com.facebook.ads.internal.api.AdViewParentApi
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.tasks.OnFailureListener
import java.io.File
import java.io.IOException
import java.io.Serializable
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.channels.FileChannel
import java.security.MessageDigest
import java.util.Optional
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch

/**
 * Holds one value whose type depends on [kind]; each interface method expects the matching value.
 */
class TypedHolder(
    @JvmField
    var value: Any?,
    @JvmField
    val kind: Int
) : AdLoadListener, AdWrapper, AdViewParentApi, DeleteFileCallback,
    OnFailureListener, ViewBinding {

/* stands twice: copy of WorkManager's WorkDatabase_Impl set-up, merged in by the shrinker; the library's own class serves it
    /**
     * Kind 0 holds the database itself.
     */
    constructor(database: WorkDatabase_Impl) : this(database, 0) {
        InsertionAdapter(database, 3)
    }
*/

/* stands twice: copy of Glide's / WorkManager's value factories (see createValue), merged in by the shrinker; the library's own class serves it
    /**
     * The layout id doubles as the kind. createValue maps it to the stored value, e.g. 3 gives an
     * 8-byte ByteBuffer and 11 gives null.
     */
    constructor(layoutId: Int) : this(createValue(layoutId), layoutId)
*/

/* stands twice: copy of emoji2's EditText helper, merged in by the shrinker; the library's own class serves it
    /**
     * Kind 10 holds an AdBinding built around the EditText.
     */
    constructor(listProvider: EditText) : this(AdBinding(listProvider), 10)
*/

/* stands twice: copy of core's ContentInfoCompat.Builder, merged in by the shrinker; the library's own class serves it
    /**
     * Kind 9 holds a ContentInfo builder; build, c, j and setExtras all cast to it.
     */
    constructor(data: ClipData, source: Int) : this(Api21Impl.createBuilder(data, source), 9)
*/

    override fun show(activity: Activity): Unit {
        (this.value as InterstitialAd?)?.show(activity)
    }

    override fun onDelete() {
        // The delete is launched without waiting, so the recovering state is reset to ResetState
        // before the file is actually gone.
        val fragment = this.value as FileDetailFragment
        val viewModel = fragment.detailViewModel.value as FileDetailViewModel
        val file = File(fragment.args.filePath)
        viewModel.viewModelScope.launch { viewModel.deleteFileCoroutine(file) }
        val recoveringViewModel = fragment.recoveringViewModel.value as FileRecoveringViewModel
        recoveringViewModel.state.value = ResetState
    }

/* stands twice: copy of core's ContentInfoCompat.BuilderCompat31Impl (build, setLinkUri), merged in by the shrinker; the library's own class serves it
    override fun build(): f_2 {
        return f_2(ContentHolder((this.value as ContentInfo.Builder).build()))
    }

    override fun c(uri: Uri) {
        Api21Impl.setLinkUri(this.value as ContentInfo.Builder, uri)
    }
*/

/* stands twice: copy of profileinstaller's ProfileInstallReceiver result callback, merged in by the shrinker; the library's own class serves it
    override fun onResultReceived(code: Int, data: Serializable?) {
        val message = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Codes 6, 7 and 8 are failures and log data as the cause. Every other code, including
        // unknown ones with an empty message, logs at debug level. The receiver gets the code
        // either way.
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", message)
        } else {
            Log.e("ProfileInstaller", message, data as Throwable?)
        }
        (this.value as ProfileInstallReceiver).setResultCode(code)
    }
*/

/* stands twice: copy of Glide's Option.CacheKeyUpdater, merged in by the shrinker; the library's own class serves it
    /**
     * The shared 8-byte buffer is rewound and refilled under its own lock, so concurrent callers
     * can't interleave writes. Without position(0), a second putLong would overflow the buffer.
     * With the default big-endian order, key 1L hashes as seven zero bytes then 0x01.
     */
    override fun updateDigest(id: ByteArray, key: Any?, cacheKey: MessageDigest): Unit {
        val number = key as Long
        cacheKey.update(id)
        synchronized(this.value as ByteBuffer) {
            ((this.value as ByteBuffer) as Buffer).position(0)
            cacheKey.update((this.value as ByteBuffer).putLong(number).array())
        }
    }
*/

    override fun setPaidEventListener(onPaidEventListener: OnPaidEventListener?) {
        (this.value as InterstitialAd?)?.setOnPaidEventListener(onPaidEventListener)
    }

/* stands twice: copy of Glide's AssetUriLoader / model-loader factories, merged in by the shrinker; the library's own class serves it
    override fun build(registry: LoaderRegistry): ModelLoader {
        // Kind 1 holds an AssetManager; every other kind is expected to hold a ContentHolder.
        when (this.kind) {
            1 -> {
                return AssetLoader(0, this.value as AssetManager, this)
            }

            else -> {
                return ContentLoader(this.value as ContentHolder)
            }
        }
    }
*/

    override fun getAdType(): String {
        return "interstitial"
    }

    override fun getAdUnitId(): String {
        // Gives an empty id when no ad is loaded.
        return (this.value as InterstitialAd?)?.getAdUnitId() ?: ""
    }

/* stands twice: copy of Cronet's UploadDataProviders file-channel provider, merged in by the shrinker; the library's own class serves it
    @Throws(IOException::class)
    override fun getChannel(): FileChannel {
        val direct = this.value as ParcelFileDescriptor
        // A statSize of -1 means the descriptor isn't a regular file. It is closed before throwing
        // so it doesn't leak; on success, closing the returned channel's stream closes the
        // descriptor.
        if (direct.statSize == -1L) {
            direct.close()
            throw IllegalArgumentException("Not a file: " + direct)
        } else {
            return ParcelFileDescriptor.AutoCloseInputStream(direct).channel
        }
    }
*/

    override fun getRoot(): View {
        return this.value as ConstraintLayout
    }

    override fun setFullScreenCallback(callback: FullScreenCallback) {
        (this.value as InterstitialAd?)?.setFullScreenContentCallback(callback)
    }

    override fun getResponseInfo(): ResponseInfo? {
        return (this.value as InterstitialAd?)?.getResponseInfo()
    }

/* stands twice: copy of core's ContentInfoCompat builder (setFlags), merged in by the shrinker; the library's own class serves it
    override fun j(flags: Int) {
        Api21Impl.setFlags(this.value as ContentInfo.Builder, flags)
    }
*/

    override fun getPriority(): Long {
        return 800L
    }

/* stands twice: copy of profileinstaller's diagnostics and Glide's asset fetcher factory, merged in by the shrinker; the library's own class serves it
    override fun logCompressedDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun createFetcher(manager: AssetManager, path: String): e_2 {
        return com.bumptech.glide.load.data.j(manager, path, 0)
    }
*/

    override fun isReady(): Boolean {
        // True only while an interstitial is held; show and the setters silently do nothing
        // otherwise.
        return (this.value as InterstitialAd?) != null
    }

/* stands twice: copy of a request dispatcher's queue (library internal, named only here), merged in by the shrinker; the library's own class serves it
    fun submitCallback(request: Request) {
        val dispatcher: RequestDispatcher = (this.value as RequestHost).dispatcher
        // A request that isn't a TrackedRequest is queued with a null tracked entry.
        val tracked = request as? TrackedRequest
        val callback = RequestCallback(request, 4)
        (dispatcher.queue as RequestQueue).add(tracked, callback)
    }
*/

    override fun onAdLoaded() {
        // Kind 18 (FullScreenNativeActivity's listener on the native cache) passes the load on to its done-callback.
        if (kind == 18) return (this.value as ads2.ConsentDismissCallback).onDismiss()
        // Stores the ad under its request key, replacing any earlier ad for that key.
        val pending = this.value as PendingAdLoad
        (pending.cache as AdCache).ads.put((pending.request as AdRequest).key, pending.ad as LoadedAd)
    }

/* stands twice: copy of appcompat's AppCompatDelegateImpl action-mode insets listener, merged in by the shrinker; the library's own class serves it
    /**
     * Reserves the status bar area above a visible action mode view with a guard view. When the
     * guard exists and the action mode doesn't overlay, the top inset is consumed.
     */
    override fun onApplyWindowInsets(view: View, insets: r0_2): r0_2 {
        val originalTop = insets.d()
        val delegate = this.value as WindowDecorDelegate
        var newTop = insets.d()
        val actionModeView = delegate.actionModeView
        val showStatusGuard: Boolean
        if (actionModeView != null && actionModeView.layoutParams is ViewGroup.MarginLayoutParams) {
            val layoutParams = delegate.actionModeView!!.layoutParams as ViewGroup.MarginLayoutParams
            val layoutChanged: Boolean
            if (delegate.actionModeView!!.isShown) {
                if (delegate.insetsRect == null) {
                    delegate.insetsRect = Rect()
                    delegate.localInsetsRect = Rect()
                }
                val insetsRect = delegate.insetsRect!!
                val localInsetsRect = delegate.localInsetsRect
                insetsRect.set(insets.b(), insets.d(), insets.c(), insets.a())
                val subDecor = delegate.subDecor
                if (Build.VERSION.SDK_INT >= 29) {
                    androidx.appcompat.widget.ViewUtils.computeFitSystemWindows(subDecor, insetsRect, localInsetsRect)
                } else {
                    // Looks up the hidden View.computeFitSystemWindows once and caches it
                    if (!N1_2.a) {
                        N1_2.a = true
                        try {
                            val found = View::class.java.getDeclaredMethod("computeFitSystemWindows", Rect::class.java, Rect::class.java)
                            N1_2.b = found
                            if (!found.isAccessible) {
                                N1_2.b.isAccessible = true
                            }
                        } catch (e: NoSuchMethodException) {
                            Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.")
                        }
                    }
                    val method = N1_2.b
                    if (method != null) {
                        try {
                            method.invoke(subDecor, insetsRect, localInsetsRect)
                        } catch (e: Exception) {
                            Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e)
                        }
                    }
                }
                val top = insetsRect.top
                val left = insetsRect.left
                val right = insetsRect.right
                val rootView = delegate.subDecor
                val rootInsets = ViewCompat.getRootWindowInsets(rootView)
                val rootLeft = if (rootInsets == null) 0 else rootInsets.b()
                val rootRight = if (rootInsets == null) 0 else rootInsets.c()
                val marginsChanged: Boolean
                if (layoutParams.topMargin == top && layoutParams.leftMargin == left
                    && layoutParams.rightMargin == right
                ) {
                    marginsChanged = false
                } else {
                    layoutParams.topMargin = top
                    layoutParams.leftMargin = left
                    layoutParams.rightMargin = right
                    marginsChanged = true
                }
                val context = delegate.context
                // The guard is created only once, and only when there is a top inset. It starts
                // hidden, and its visibility is settled after the margin bookkeeping.
                if (top > 0 && delegate.statusGuard == null) {
                    val createdGuard = View(context)
                    delegate.statusGuard = createdGuard
                    createdGuard.visibility = View.GONE
                    val params = FrameLayout.LayoutParams(-1, layoutParams.topMargin, 51)
                    params.leftMargin = rootLeft
                    params.rightMargin = rootRight
                    delegate.subDecor.addView(delegate.statusGuard, -1, params)
                } else {
                    val existingGuard = delegate.statusGuard
                    if (existingGuard != null) {
                        val guardParams = existingGuard.layoutParams as ViewGroup.MarginLayoutParams
                        val height = guardParams.height
                        val topMargin = layoutParams.topMargin
                        // Layout params are reassigned only on a real change, to avoid needless
                        // relayouts.
                        if (height != topMargin || guardParams.leftMargin != rootLeft || guardParams.rightMargin != rootRight) {
                            guardParams.height = topMargin
                            guardParams.leftMargin = rootLeft
                            guardParams.rightMargin = rootRight
                            delegate.statusGuard!!.layoutParams = guardParams
                        }
                    }
                }
                val guard = delegate.statusGuard
                val hasGuard = guard != null
                // The colour is picked only while the guard isn't visible yet, so it follows the
                // light status bar flag at the moment it is shown.
                if (guard != null && guard.visibility != View.VISIBLE) {
                    val shownGuard = delegate.statusGuard!!
                    // 0x2000 marks a light status bar
                    shownGuard.setBackgroundColor(
                        if ((shownGuard.windowSystemUiVisibility and 0x2000) != 0)
                            ColorResolver.getColor(context, R.color.abc_decor_view_status_guard_light)
                        else
                            ColorResolver.getColor(context, R.color.abc_decor_view_status_guard)
                    )
                }
                // Keeps content from being padded a second time below the guard. With
                // overlayActionMode, the inset is passed on unchanged.
                if (!delegate.overlayActionMode && hasGuard) {
                    newTop = 0
                }
                showStatusGuard = hasGuard
                layoutChanged = marginsChanged
            } else if (layoutParams.topMargin != 0) {
                layoutParams.topMargin = 0
                showStatusGuard = false
                layoutChanged = true
            } else {
                showStatusGuard = false
                layoutChanged = false
            }
            if (layoutChanged) {
                delegate.actionModeView!!.layoutParams = layoutParams
            }
        } else {
            showStatusGuard = false
        }
        val statusGuard = delegate.statusGuard
        if (statusGuard != null) {
            statusGuard.visibility = if (showStatusGuard) View.VISIBLE else View.GONE
        }
        // A new insets object is built only when the top value changed; otherwise the incoming one
        // is dispatched as is.
        return ViewCompat.onApplyWindowInsets(view, if (originalTop != newTop) insets.f(insets.b(), newTop, insets.c(), insets.a()) else insets)
    }
*/

    override fun onConfigurationChanged(configuration: Configuration) {
        AdView.`access$001`(this.value as AdView, configuration)
    }

    override fun onFailure(exception: Exception) {
        // The continuation resumes with AuthFailedResult instead of an exception, so the caller
        // gets a result to inspect.
        Log.e("GoogleDriveRepo", "Authorization failed: " + exception.message, exception)
        @Suppress("UNCHECKED_CAST")
        (this.value as CancellableContinuation<Any>).resume(AuthFailedResult, ThrowableIgnorer.onFailureCancelled)
    }

/* stands twice: copy of an overlay handle consumer (library internal, named only here), merged in by the shrinker; the library's own class serves it
    fun runIfPresent() {
        // Does nothing when no handle is held.
        Optional.ofNullable(this.value as OverlayHandle?).ifPresent(HandleConsumer(2))
    }
*/

/* stands twice: copy of WorkManager's StartStopTokens and core's ContentInfoCompat (setExtras), merged in by the shrinker; the library's own class serves it
    @Suppress("UNCHECKED_CAST")
    fun removeEntry(id: WorkId): RunToken? {
        return (this.value as LinkedHashMap<WorkId, RunToken>).remove(id)
    }

    @Suppress("UNCHECKED_CAST")
    fun removeAllForWorkSpec(workSpecId: String): List<RunToken> {
        val tokens = this.value as LinkedHashMap<WorkId, RunToken>
        val removed = LinkedHashMap<WorkId, RunToken>()
        for ((id, token) in tokens) {
            if (id.workSpecId == workSpecId) {
                removed.put(id, token)
            }
        }
        for (id in removed.keys) {
            tokens.remove(id)
        }
        return removed.values.toList()
    }

    override fun setExtras(bundle: Bundle) {
        Api21Impl.setExtras(this.value as ContentInfo.Builder, bundle)
    }

    @Suppress("UNCHECKED_CAST")
    fun getOrCreateEntry(id: WorkId): RunToken {
        val tokens = this.value as LinkedHashMap<WorkId, RunToken>
        var token = tokens.get(id)
        if (token == null) {
            token = RunToken(id)
            tokens.put(id, token)
        }
        return token
    }
*/

    companion object {
        @JvmStatic
        fun obtainCollectionInfo(rowCount: Int, columnCount: Int, selectionMode: Int, hierarchical: Boolean): TypedHolder {
            // The platform factory takes hierarchical before selectionMode, the reverse of this
            // method's parameter order.
            return TypedHolder(AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, hierarchical, selectionMode), 6)
        }

/* stands twice: copy of Glide's / WorkManager's value factories, merged in by the shrinker; the library's own class serves it
        private fun createValue(kind: Int): Any? {
            // Unlisted kinds fall back to ContentHolder(1).
            return when (kind) {
                3 -> ByteBuffer.allocate(8)
                5 -> ArrayList<Any?>()
                7 -> LinkedHashMap<Any?, Any?>()
                11 -> null
                20 -> {
                    val map = HashMap<Any?, Any?>()
                    HashMap<Any?, Any?>()
                    map
                }
                else -> ContentHolder(1)
            }
        }
*/
    }
}
