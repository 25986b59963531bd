package app.core.di

/* imports of the library copies below
import actionmode.Mode
import actionmode.ModeCallback
*/
import android.content.Context
import android.database.Cursor
import android.graphics.ImageDecoder
import android.graphics.Rect
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.ActionMode
import android.view.Menu
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewpager.widget.ViewPager
import androidx.work.impl.WorkDatabase_Impl
/* imports of the library copies below
import api.ApiException
import api.NetworkException
import api.RequestUtil
import api.Serializers
*/
import backup.UploadTask
import androidx.viewbinding.ViewBinding
/* imports of the library copies below
import cache.WriteLock
import client.RawClient
import collection.SmallMap
*/
import com.quaravex.file_recovery_manager.features.backup.dropbox.DropBoxFragment
import com.quaravex.file_recovery_manager.features.backup.dropbox.DropBoxViewModel
import com.quaravex.file_recovery_manager.features.melbenex.file_recovering.FileRecoveringViewModel
import com.quaravex.file_recovery_manager.features.yourfiles.YourFilesFragment
/* imports of the library copies below
import com.facebook.internal.L_2
import com.facebook.login.B_2
*/
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
/* imports of the library copies below
import concurrent.CallbackExecutor
import database.SqlQuery
import decoder.HeaderListener
import delegate.CompatCallback
import delegate.CompatDelegate
import delegate.FadeListener
import drawable.DrawableResource
import files.FilesRequests
import fonts.FontCallback
import fontworker.FailureNotifier
import fontworker.TypefaceResult
import functions.PairFunction
import http.Header
import http.HttpRequestor
import io.ReadException
*/
import java.io.FileInputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import app.models.DownloadItem as CloudFile
/* imports of the library copies below
import net.StreamUploader
import options.DecodeOptions
import pool.LockPool
import results.Outcome
import serial.Serializer
import serialization.CacheEntry
import serialization.SerializerCache
import serialization.TypeWrapper
import tasks.CallbackRunnable
import tokens.WorkToken
import types.ClassRef
import types.TypeRef
*/
import app.dialogs.ThemePickerCallback as BackupOptionsListener
import androidx.fragment.app.Fragment
import app.dialogs.DeleteFileCallback as OnConfirmListener
/* imports of the library copies below
import upload.ArgSerializer
import upload.CommitInfo
import upload.UploadUploader
import upload.WriteMode
import util.CollectionUtils
import validation.Checks
*/

/**
 * Multi-purpose callback holder: [kind] selects the role, [owner] and [helper] hold the state of that role.
 */
class TaskHolder(var kind: Int, var owner: Any?, var helper: Any?  ) : OnConfirmListener, OnApplyWindowInsetsListener, ViewBinding, BackupOptionsListener{

    // Stores the first argument as helper and the third as owner; the flag is not used.
    constructor(helper: Any?, kind : Int, owner: Any?, flag : Boolean): this(kind,owner, helper)

/* stands twice: copy of Glide's DiskCacheWriteLocker / WorkManager's token maps (constructor), merged in by the shrinker; the library's own class serves it
    /**
     * Kind 15 leaves owner and helper null. Kind 19 sets up a key-to-lock map with a lock pool.
     * Every other kind gets an empty map and no helper.
     */
    constructor(kind : Int) : this(kind , null,null){
        when(kind){
            15 -> return
            19 -> {
                owner = hashMapOf<String, WriteLock>()
                helper = LockPool(1)
            }
            else->{
                owner = hashMapOf<Any, Any>()
                helper = null
            }
        }
    }
*/

/* stands twice: copy of WorkManager's WorkDatabase_Impl DAO set-up, merged in by the shrinker; the library's own class serves it
    constructor(db : WorkDatabase_Impl):this(0,db, null){
        helper = InsertionAdapter(db, 6)
        SharedStatement(db,19)
    }
*/

/* stands twice: copy of the Dropbox SDK's UploadUploader builder and WorkManager's StartStopTokens, merged in by the shrinker; the library's own class serves it
    /**
     * A null client is rejected here even though the parameter type allows it.
     */
    constructor(client: FilesRequests?, input: Holder?) : this(11,client, input){
        if (client == null) {
            throw NullPointerException("_client")
        }
    }

    constructor(store: TokenMap) : this(3, store,Any()){

    }
*/

    constructor(tables: Array<String>, channel: Channel<Set<String>>) : this(18,tables, channel)

/* stands twice: copy of a serializer cache constructor, merged in by the shrinker; the library's own class serves it
    constructor(function: PairFunction) :  this(12,function,ConcurrentHashMap<Any, Any>()){

    }
*/
    constructor(pager : ViewPager) : this(7,Rect(), pager){

    }

/* stands twice: copy of a parametrized serializer cache (invokeCached), merged in by the shrinker; the library's own class serves it
    // Caches one computed result per class and list of type arguments.
    override fun invokeCached(instance: ClassRef, args: ArrayList<*>): Any? {
        val type2constructor = helper as ConcurrentHashMap<Any, Any>
        val kClass = instance.java
        // Check, then putIfAbsent: a racing thread's CacheEntry wins, so every caller for a class
        // shares one per-argument cache.
        var constructor = type2constructor[kClass]
        if (constructor == null) {
            constructor = CacheEntry()
            val existing = type2constructor.putIfAbsent(kClass, constructor)
            if (existing != null) {
                constructor = existing
            }
        }
        val entry = constructor as CacheEntry
        val argTypes = ArrayList<Any>(CollectionUtils.sizeOrDefault(args, 10))
        val typeList =
            args as ArrayList<TypeRef>
        val iterator = typeList.iterator()
        while (iterator.hasNext()) {
            val type = iterator.next()
            argTypes.add(TypeWrapper(type))
        }
        // Lookups depend on TypeWrapper's equals and hashCode, since ArrayList keys compare
        // element by element.
        val argsTypeCacheKey = argTypes
        val cache = entry.cache
        var result = cache[argsTypeCacheKey]
        if (result == null) {
            // A throwing function is caught and its failure is wrapped and cached like a success,
            // so later calls with the same argument types get the stored failure instead of
            // retrying.
            val computed: Any? = try {
                (owner as PairFunction).invoke(instance, args) as Serializer
            } catch (x: Throwable) {
                Failures.create(x)
            }
            val outcome = Outcome(computed)
            // putIfAbsent keeps whichever outcome was stored first. Two threads that miss together
            // may both run the function, but both return the same stored outcome.
            result = cache.putIfAbsent(argsTypeCacheKey, outcome)
            if (result == null) {
                result = outcome
            }
        }
        result as Outcome
        return result.value
    }
*/

    override fun onDelete() {
        val frag = owner as DropBoxFragment
        val l = helper as List<CloudFile>
        for (file in l) {
            val viewModel: DropBoxViewModel = frag.viewModel()
            val filePath = file.filePath
            // Each file gets its own IO scope and launch, and none is awaited.
            CoroutineScope(Dispatchers.IO).launch(block = UploadTask(viewModel, filePath, null))
        }
        // refresh runs right after the launches, before any upload has finished.
        frag.viewModel().refresh()
    }

/* stands twice: copy of the Facebook SDK's login handler callback and WorkManager's StartStopTokens (contains), merged in by the shrinker; the library's own class serves it
    override fun c(b: Bundle?, k: com.facebook.k_2?) {
        val handler: com.facebook.login.A_2 = owner as B_2
        handler.s(helper as com.facebook.login.r_2, b, k)
    }

    /**
     * The monitor is the helper object from the TokenMap constructor. helper!! throws if the
     * holder was built another way.
     */
    fun containsId(id : WorkId): Boolean {
        var result: Boolean
        synchronized(helper!!) {
            result = ((owner as TokenMap).tokens as LinkedHashMap<*, *>).containsKey(id)
        }
        return result
    }
*/

    override fun onPreview() {
        androidx.navigation.fragment.NavHostFragment.findNavController(helper as Fragment).navigate(
            R.id.action_yourFilesFragment_to_upgradeProFragment,
            null, null
        )
    }

/* stands twice: copy of WorkManager's WorkTagDao_Impl.getTagsForWorkSpecId, merged in by the shrinker; the library's own class serves it
    fun getTags(s: String): ArrayList<String>{
        val _statement: SqlQuery = SqlQuery.acquire(
            1,
            "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?"
        )
        _statement.bindString(1, s)
        val _db = owner as WorkDatabase_Impl
        _db.assertNotSuspending()
        val _cursor: Cursor = androidx.room.util.DBUtil.query(_db, _statement, false, null)
        try {
            // The list is presized to the row count.
            val _result = ArrayList<String>(_cursor.count)
            while (_cursor.moveToNext()) {
                val _tmp = _cursor.getString(0)
                _result.add(_tmp)
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }
*/

    override fun getRoot(): View {
        when(kind){
            13 -> return owner as TextView
        }
        // Only kind 13 holds a TextView. Any other kind must hold a LinearLayout, or the cast
        // throws.
        return owner as LinearLayout
    }

    override fun onSaved() {
        val frag = owner as YourFilesFragment
        val v = frag.fileAdapter()
        if (v != null) {
            val files = v.selectedFiles()
            (frag.recoveringModel.value as FileRecoveringViewModel).selectedFiles.setValue(files)
        }
        val n = helper as Fragment
        val f = androidx.navigation.fragment.NavHostFragment.findNavController(n).currentDestination
        if (f != null && f.getAction(R.id.action_yourFilesFragment_to_googleDriveFragment) == null){}
        else androidx.navigation.fragment.NavHostFragment.findNavController(n).navigate(
            R.id.action_yourFilesFragment_to_googleDriveFragment,
            null, null
        )
    }

/* stands twice: copy of appcompat's AppCompatDelegateImpl.ActionModeCallbackWrapperV9, merged in by the shrinker; the library's own class serves it
    fun finishActionMode(b : Mode) {
        val call = owner as CallbackWrapper
        val x = call.wrap(b)
        (call.callback as ActionMode.Callback).onDestroyActionMode(x)
        val compat = helper as CompatDelegate
        if (compat.actionModePopup != null) {
            // A popup show that is still queued on the decor view is dropped so it cannot appear
            // after the mode ends.
            compat.window.getDecorView().removeCallbacks(compat.showActionModePopup)
        }
        if (compat.actionModeView != null) {
            val a = compat.fadeAnim
            a?.cancel()
            // A running fade is cancelled first, so only the new fade to alpha 0 drives the view.
            val a2 = ViewCompat.animate(compat.actionModeView)
            a2.alpha(0.0f)
            compat.fadeAnim = a2
            a2.setListener(FadeListener(this, 2))
        }
        (compat.appCompatCallback as CompatCallback).onSupportActionModeFinished(compat.actionMode)
        // The mode is cleared only after onSupportActionModeFinished, so the app callback still
        // receives the finishing mode.
        compat.actionMode = null
        val v = compat.subDecor
        ViewCompat.requestApplyInsets(v)
        compat.updateBackInvokedCallback()
    }

    fun prepareActionMode(b: Mode, menu: Menu): Boolean {
        val v = ( helper as CompatDelegate).subDecor
        ViewCompat.requestApplyInsets(v)
        val call = owner as CallbackWrapper
        val x = call.wrap(b)
        val m = call.menus as SmallMap<Any, Any>
        // Each framework menu is wrapped once and cached in call.menus. Repeated prepares hand the
        // callback the same wrapper.
        var subMenu = m.get(menu) as Menu?
        if (subMenu == null) {
            subMenu = androidx.appcompat.view.menu.C_2((call.context as Context), menu as androidx.appcompat.view.menu.n_2)
            m.put(menu, subMenu)
        }
        return (call.callback as ActionMode.Callback).onPrepareActionMode(
            x,
            subMenu
        )
    }
*/

    override fun onReset() {
        val frag = owner as YourFilesFragment
        val v = frag.fileAdapter()
        if (v != null) {
            val _files = v.selectedFiles()
            (frag.recoveringModel.value as FileRecoveringViewModel).selectedFiles.setValue(_files)
        }
        val n = helper as Fragment
        androidx.navigation.fragment.NavHostFragment.findNavController((n)).navigate(
            R.id.action_yourFilesFragment_to_dropBoxFragment,
            null, null
        )
    }

/* stands twice: copy of core's FontRequestWorker callback, Glide's DiskCacheWriteLocker (release) and WorkManager's StartStopTokens, merged in by the shrinker; the library's own class serves it
    fun dispatchResult(typefaceResult: TypefaceResult) {
        val i = typefaceResult.result
        val e = helper as CallbackExecutor
        val a = owner as FontCallback
        // A result code of 0 means the typeface was retrieved.
        if (i == 0){
            e.execute(CallbackRunnable(4,a, typefaceResult.typeface))
        }
        else {
            e.execute(FailureNotifier(a,i))
        }
    }

    fun releaseLock(s: String) {
        var safeKeyLock: WriteLock
        synchronized(this@TaskHolder) {
            val found = (owner as HashMap<String, WriteLock>)[s]
            Checks.checkNotNull(found, "Argument must not be null")
            safeKeyLock = found as WriteLock
            // Each release undoes one registration. Releasing more times than registered throws
            // and leaves the count at zero.
            if (safeKeyLock.interestedThreads > 0) {
                safeKeyLock.interestedThreads--

            } else {
                throw IllegalStateException(
                    "Cannot release a lock that is not held, safeKey: " + s +
                            ", interestedThreads: " + safeKeyLock.interestedThreads
                )
            }
            // The last interested thread removes the entry. A later acquire for the same key then
            // needs a new or pooled lock.
            if (safeKeyLock.interestedThreads == 0) {
                val removed = (owner as HashMap<String, WriteLock>).remove(s)
                if (removed != safeKeyLock) {
                    throw java.lang.IllegalStateException(
                        java.lang.String.format(
                            "Removed the wrong lock, expected to remove: %s, but actually removed: %s," + " safeKey: %s",
                            safeKeyLock,
                            removed,
                            s
                        )
                    )
                }
                // Keep at most 10 released locks for reuse.
                val pool =  helper as LockPool
                // Lock order is this holder, then the pool queue. Taking them the other way round
                // elsewhere could deadlock.
                synchronized(pool.queue) {
                    if (pool.queue.size < 10) {
                        pool.queue.offer(removed)
                    }
                }
            }
        }
        // The unlock runs after the map and pool bookkeeping and outside the monitor. If either
        // check above throws, the lock is never unlocked.
        safeKeyLock.lock.unlock()
    }

    /**
     * This removes the token from the map rather than only reading it, so a second call for the
     * same id does not see it.
     */
    fun getWorkSpec(id: WorkId): WorkToken? {
        synchronized(helper!!) {
            return (owner as TokenMap).remove(id)
        }
    }

    fun getWorkSpecs(workSpecId: String): List<*> {
        synchronized(helper!!) {
            return (owner as TokenMap).removeByWorkSpecId(workSpecId)
        }
    }

*/
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val result = ViewCompat.onApplyWindowInsets(v,insets)
        // Consumed insets are returned as they are, and children are not dispatched.
        if (result.isConsumed) {
            return result
        }
        val left = result.systemWindowInsetLeft
        val oldRect = owner as Rect
        // The shared Rect is overwritten on every pass, so values from a previous pass never leak
        // into this one.
        oldRect.left = left
        oldRect.top = result.systemWindowInsetTop
        oldRect.right = result.systemWindowInsetRight
        oldRect.bottom = result.systemWindowInsetBottom
        val view = (helper as ViewPager)
        val count: Int = view.getChildCount()
        // Keep the smallest inset that any child reports on each side.
        for (i in 0 until count) {
            val child: View = view.getChildAt(i)
            // Every child receives the full parent insets, not what earlier children left. For
            // example, parent top 24 with one child returning 0 gives top 0.
            val childResult: WindowInsetsCompat = ViewCompat.dispatchApplyWindowInsets(child, result)
            oldRect.left = Math.min(childResult.systemWindowInsetLeft, oldRect.left)
            oldRect.top = Math.min(childResult.systemWindowInsetTop, oldRect.top)
            oldRect.right = Math.min(childResult.systemWindowInsetRight, oldRect.right)
            oldRect.bottom = Math.min(childResult.systemWindowInsetBottom, oldRect.bottom)
        }
        return result.replaceSystemWindowInsets(oldRect.left, oldRect.top, oldRect.right, oldRect.bottom)
    }

/* stands twice: copy of WorkManager's StartStopTokens and the Dropbox SDK's upload call (DbxUserFilesRequests.upload(...).uploadAndFinish), merged in by the shrinker; the library's own class serves it
    fun getWorkInfo(id: WorkId): WorkToken? {
        synchronized(helper!!) {
            return (owner as TokenMap).tokenFor(id)
        }
    }

    // Streams the file to the Dropbox upload endpoint and returns the finished upload's result.
    @Throws(ApiException::class)
    fun uploadStream(file: FileInputStream): Any? {
        val r = helper as Holder
        // The helper pair holds the destination path first and the write mode second.
        val mode = r.second as WriteMode
        val path = r.first as String
        val params = CommitInfo(
            path,
            mode,
            false,
            null,
            false,
            null,
            false,
            null)
        val rawClient = (owner as FilesRequests).client
        val resultSerializer = Serializers.upload
        val e = ArgSerializer.INSTANCE
        val uri = RequestUtil.buildUri("content.dropboxapi.com", "2/files/upload")
        val headers = ArrayList<Header>()
        // The token is refreshed before the auth headers are added, so the request carries the
        // current token.
        rawClient.refreshTokenIfNeeded()
        rawClient.addAuthHeaders(headers)
        val config = rawClient.config
        headers.add(Header("Content-Type", "application/octet-stream"))
        RequestUtil.addUserAgentHeader(headers, config)
        val arg = RawClient.writeArg(e, params)
        // The commit info travels as serialized JSON in this header, while the body holds only the
        // raw file bytes.
        headers.add(Header("Dropbox-API-Arg", arg))
        val uploader = try {
            val requestor = config.second as HttpRequestor
            val connection: HttpURLConnection = requestor.openConnection(uri, headers, true)
            connection.setRequestMethod("POST")
            StreamUploader(requestor, connection)
        } catch (x: IOException) {
            throw NetworkException(x)
        }
        val __controller = UploadUploader(uploader)
        val body = __controller.uploader
        try {
            try {
                body.upload(file)
            } catch (x: ReadException) {
                // Read errors are rethrown as what unwrap returns. Other I/O errors become
                // NetworkException.
                throw x.unwrap()
            } catch (x: IOException) {
                throw NetworkException(x)
            }
            return __controller.finish()
        } finally {
            // close runs even after finish or a failed upload.
            __controller.close()
        }
    }
*/

/* stands twice: copy of Glide's AnimatedImageDecoder, merged in by the shrinker; the library's own class serves it
    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun decodeAnimated(source: ImageDecoder.Source, width: Int, height: Int, options: DecodeOptions): DrawableResource {
            val drawable: Drawable = ImageDecoder.decodeDrawable(source, HeaderListener(width, height, options))
            // Static images are rejected with IOException rather than returned as a plain
            // drawable.
            if (drawable !is AnimatedImageDrawable) {
                throw IOException("Received unexpected drawable type for animated image, failing: $drawable")
            }
            return DrawableResource(drawable, 2)
        }
    }
*/
}
