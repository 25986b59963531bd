package app.core.di

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2
import androidx.work.impl.WorkDatabase_Impl
import androidx.work.impl.model.SystemIdInfoDao_Impl
import app.core.LibraryLambdas
/* core's AccessibilityActionCompat, used by the commented ViewPager2 body:
import app.accessibility.AccessibilityAction
*/
import androidx.viewbinding.ViewBinding
/* Glide's ActiveResources thread factory and emoji2's MetadataRepo.Node/TypefaceEmojiRasterizer:
import app.concurrent.DefaultThreadFactory
import app.emoji.EmojiNode
import app.emoji.EmojiRasterizer
*/
import androidx.emoji2.text.flatbuffer.MetadataList
/* Glide's package-private EngineResource:
import app.engine.EngineResource
*/
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.Key
/* Glide engine, ViewPager2 and Room internals of the library kinds (they run the library's own classes):
import app.engine.ResourceListener
import app.engine.ResourceWeakReference
import app.pager.BackwardPageCommand
import app.pager.ForwardPageCommand
import app.room.RoomQuery
import app.tasks.DispatchRunnable
*/
import com.dropbox.core.v2.files.ThumbnailFormat
import com.dropbox.core.v2.files.ThumbnailMode
import com.dropbox.core.v2.files.ThumbnailSize
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.google.android.material.card.MaterialCardView
import java.lang.ref.ReferenceQueue
import java.nio.ByteBuffer
import java.util.HashMap
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.regex.Pattern

/**
 * One class serves several roles, and type records which constructor ran: 0 database, 1 item view,
 * 2 pager, 3 emoji, 4 thumbnail path, 8 resource cache. Each method casts the untyped fields to
 * what its constructor stored, so calling it on another kind throws ClassCastException.
 */
class ItemBinding : ViewBinding {

    @JvmField
    val type: Int

    @JvmField
    var holder: Any? = null
    @JvmField
    var options: Any? = null
    @JvmField
    val root: Any
    @JvmField
    var pendingCallbacks: Any? = null

    constructor(root: ViewGroup, animView: View, ape: View, back: View, type: Int) {
        this.type = type
        this.holder = animView
        this.options = ape
        this.pendingCallbacks = back
        this.root = root
    }

    /**
     * Types 1 and 5 return a ConstraintLayout and 6 a LinearLayout. Every other type is cast to
     * MaterialCardView.
     */
    override fun getRoot(): View {
        when (type) {
            1 -> return root as ConstraintLayout
            5 -> return root as ConstraintLayout
            6 -> return root as LinearLayout
            else -> return  root as MaterialCardView
        }
    }

    constructor(){
        type = 8
        /* Glide's own ActiveResources(false) makes its executor, map and queue (root below):
        val service = Executors.newSingleThreadExecutor(DefaultThreadFactory(1))
        this.holder = HashMap<Key, ResourceWeakReference>()
        this.options = ReferenceQueue<EngineResource>()
        // The dispatch task is submitted only after every field is set, since it receives this.
        this.root = service
        (root as Executor).execute(DispatchRunnable(this, 14))//kotlin开启多线程
        */
        this.root = LibraryLambdas.construct("com.bumptech.glide.load.engine.ActiveResources", arrayOf(Boolean::class.javaPrimitiveType!!), false)
    }

    @Synchronized
    fun activate(triggerLifecycleOwner: Key, target: Any) {
        /* Glide's own ActiveResources.activate (EngineResource is package-private), run on root below:
        val result = ResourceWeakReference(triggerLifecycleOwner, target, (options as ReferenceQueue<EngineResource>))
        // Activating a key again replaces the earlier reference. The old one is nulled and
        // cleared, so its later cleanup finds no resource and reports no release.
        val previous: ResourceWeakReference? = (holder as HashMap<Key, ResourceWeakReference>).put(triggerLifecycleOwner, result)
        if (previous != null) {
            previous.resource = null
            previous.clear()
        }
        */
        LibraryLambdas.callOn(root, "activate", triggerLifecycleOwner, target)
    }

    fun cleanupActiveReference(weak: Any) {
        /* Glide's own ActiveResources.cleanupActiveReference, run on root below:
        val resource: Resource<*>
        // The map removal and the resource read happen under the lock. The listener is called only
        // after the lock is released.
        synchronized(this) {
            (holder as HashMap<*, *>).remove(weak.key)
            // A reference that is not cacheable, or whose resource was nulled by activate, ends
            // here without a release callback.
            if (!weak.isCacheable || weak.resource == null) {
                return
            }
            resource = weak.resource
        }
        val newCallback = EngineResource(resource, true, false, weak.key, pendingCallbacks as ResourceListener)
        (pendingCallbacks as ResourceListener).onResourceReleased(weak.key, newCallback)
        */
        LibraryLambdas.callOn(root, "cleanupActiveReference", weak)
    }

/*====================================数据持久化==============================*/
    constructor(database: WorkDatabase_Impl) {
        type = 0
        this.root = database
        this.holder = SystemIdInfoDao_Impl(database)
        this.options = SharedStatement(database, 0)
        this.pendingCallbacks = SharedStatement(database, 1)
    }

    //存数据
    fun insertSystemIdInfo(info: SystemIdInfo) {
        /* WorkManager's own SystemIdInfoDao_Impl insert, run by holder below:
        val __db = root as WorkDatabase_Impl
        __db.assertNotMainThread()
        __db.beginTransaction()
        // If insert throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls the insert back.
        try {
           (holder as EntityAdapter).insert(info)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
        */
        (holder as SystemIdInfoDao_Impl).insertSystemIdInfo(androidx.work.impl.model.SystemIdInfo(info.workSpecId, info.generation, info.systemId))
    }
    //取数据
    fun getSystemIdInfo(id: WorkGenerationalId): SystemIdInfo? {
        /* WorkManager's own SystemIdInfoDao_Impl query, run by holder below:
        val _sql = "SELECT * FROM SystemIdInfo WHERE work_spec_id=? AND generation=?"
        // There are two placeholders, bound with 1-based indices in the order of the ? marks.
        val _statement = RoomQuery.acquire(2, _sql)
        var _argIndex = 1
        _statement.bindString(_argIndex, id.workSpecId)
        _argIndex = 2
        _statement.bindLong(_argIndex, id.generation.toLong())
        val __db = root as WorkDatabase_Impl
        __db.assertNotMainThread()
        val _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null)
        try {
            val _cursorIndexOfWorkSpecId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "work_spec_id")
            val _cursorIndexOfGeneration = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "generation")
            val _cursorIndexOfSystemId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "system_id")
            val _result: SystemIdInfo?
            if (_cursor.moveToFirst()) {
                _result = SystemIdInfo(
                    _cursor.getString(_cursorIndexOfWorkSpecId),
                    _cursor.getInt(_cursorIndexOfGeneration),
                    _cursor.getInt(_cursorIndexOfSystemId)
                )
            } else {
                _result = null
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
        */
        return (holder as SystemIdInfoDao_Impl).getSystemIdInfo(id.workSpecId, id.generation)?.let { SystemIdInfo(it.workSpecId, it.generation, it.systemId) }
    }

    constructor(viewPager: ViewPager2) {
        this.type = 2
        this.pendingCallbacks = viewPager
        this.root = LibraryLambdas.build("androidx.viewpager2.widget.ViewPager2\$PageAwareAccessibilityProvider", viewPager)
        /* the provider's own page commands (ViewPager2\$PageAwareAccessibilityProvider\$1/\$2):
        this.holder = BackwardPageCommand(this, 5)
        */
    }

    /**
     * All four page actions are removed before any are added. This way an action from an earlier
     * state does not survive when the pager loses its adapter, becomes empty, has t false, or
     * reaches an end.
     */
    fun updatePageAccessibilityActions() {
        /* ViewPager2's own PageAwareAccessibilityProvider.updatePageAccessibilityActions, run on root below:
        /*===step1 清空无障碍*====*/
        val viewPager: ViewPager2 = pendingCallbacks as ViewPager2

        // Clear any existing a11y actions
        ViewCompat.removeAccessibilityAction(viewPager, android.R.id.accessibilityActionPageLeft)
        ViewCompat.removeAccessibilityAction(viewPager, android.R.id.accessibilityActionPageRight)
        ViewCompat.removeAccessibilityAction(viewPager, android.R.id.accessibilityActionPageUp)
        ViewCompat.removeAccessibilityAction(viewPager, android.R.id.accessibilityActionPageDown)

        //===step2 添加无障碍==
        if (viewPager.adapter == null) {return}
        val itemCount: Int = viewPager.adapter!!.itemCount
        if (itemCount == 0) {return  }
        if (!viewPager.t) {return}


        val axis = viewPager.orientation
        val backward = holder as BackwardPageCommand
        val forward = root as ForwardPageCommand

        if (axis == ViewPager2.ORIENTATION_HORIZONTAL) {
            // In RTL the ids swap: forward is offered as PageLeft and backward as PageRight. In
            // LTR forward is PageRight.
            val isRtl: Boolean = viewPager.i.layoutDirection == View.LAYOUT_DIRECTION_RTL
            val offerToLeftId =
                if (isRtl) android.R.id.accessibilityActionPageLeft else android.R.id.accessibilityActionPageRight
            val offerToRightId =
                if (isRtl) android.R.id.accessibilityActionPageRight else android.R.id.accessibilityActionPageLeft

            // Forward is offered while f < itemCount - 1 and backward while f > 0. With 3 items, f
            // = 0 offers only forward and f = 2 offers only backward.
            if (viewPager.f < itemCount - 1) {
                ViewCompat.replaceAccessibilityAction(viewPager, AccessibilityAction(offerToLeftId, null), null, forward)
            }
            if (viewPager.f > 0) {
                ViewCompat.replaceAccessibilityAction(viewPager, AccessibilityAction(offerToRightId, null), null, backward)
            }
        } else {
            if (viewPager.f < itemCount - 1) {
                ViewCompat.replaceAccessibilityAction(
                    viewPager,
                    AccessibilityAction(android.R.id.accessibilityActionPageDown, null),
                    null,
                    forward)
            }
            if (viewPager.f > 0) {
                ViewCompat.replaceAccessibilityAction(viewPager, AccessibilityAction(android.R.id.accessibilityActionPageUp, null), null, backward)
            }
        }
        */
        LibraryLambdas.callOn(root, "updatePageAccessibilityActions")
    }

/*====================================emoji里面的实现==============================*/

    constructor(typeface: Typeface, metadata: MetadataList) {
        this.type = 3
        this.pendingCallbacks = typeface
        this.root = LibraryLambdas.build("androidx.emoji2.text.MetadataRepo", typeface, metadata)
        /* emoji2's own MetadataRepo constructor builds its node trie (root above):
        this.options = EmojiNode(1024)
        // length of the metadata list vector
        val listOffset = metadata.offset(6)
        val length: Int
        // An offset of 0 means the vector is absent, so its length is 0. Otherwise the int at
        // index is a relative offset to the vector's start, where the length is stored.
        if (listOffset != 0) {
            val index = listOffset + metadata.position
            val start = (metadata.buffer as ByteBuffer).getInt(index) + index
            length = (metadata.buffer as ByteBuffer).getInt(start)
        } else {
            length = 0
        }
        // Each entry gets two chars because Character.toChars writes one char for a BMP codepoint
        // and two for a supplementary one. Entry i owns slots i*2 and i*2+1, so 10 entries need 20
        // chars.
        this.holder = CharArray(length * 2)
        // count is read through the same offset(6) as length, so the loop covers exactly the
        // entries the char array was sized for.
        val countOffset = metadata.offset(6)
        val count: Int
        if (countOffset != 0) {
            val index = countOffset + metadata.position
            val start = (metadata.buffer as ByteBuffer).getInt(index) + index
            count = (metadata.buffer as ByteBuffer).getInt(start)
        } else {
            count = 0
        }
        for (i in 0 until count) {
            val wrapper = EmojiRasterizer(this, i)
            val item = wrapper.getMetadataItem()
            val idOffset = item.offset(4)
            val codepoint = if (idOffset != 0) (item.buffer as ByteBuffer).getInt(idOffset + item.position) else 0
            Character.toChars(codepoint, holder as CharArray, i * 2)
            // Every entry must have at least one codepoint. It is then stored under the range 0 to
            // length minus 1.
            AdsHelper.requireTrueFirst(wrapper.getCodepointsLength() > 0, "invalid metadata codepoint length")
            (options as EmojiNode).put(wrapper, 0, wrapper.getCodepointsLength() - 1)
        }
        */
    }

    constructor(path: String?) {
        this.type = 4
        if (path == null) {
            throw IllegalArgumentException("Required value for 'path' is null")
        }
        // A path is accepted if it starts with "/" (line breaks allowed), is "id:" plus anything
        // without line breaks, is "rev:" plus at least 9 lowercase hex digits, or is "ns:" plus
        // digits and an optional "/...". For example, "rev:0123456789" passes and "rev:ABC" fails.
        if (!Pattern.matches("(/(.|[\\r\\n])*|id:.*)|(rev:[0-9a-f]{9,})|(ns:[0-9]+(/.*)?)", path)) {
            throw IllegalArgumentException("String 'path' does not match pattern")
        }
        this.root = path
        // Defaults are JPEG, 64x64 and STRICT.
        this.holder = ThumbnailFormat.JPEG
        this.options = ThumbnailSize.W64H64
        this.pendingCallbacks = ThumbnailMode.STRICT
    }

    companion object {

        fun bind(view: View): ItemBinding {
            // id tracks the first missing view so the exception can name it. The root must be a
            // ConstraintLayout.
            var id = R.id.anim_view
            val animView = ViewBindings.findChildViewById(view, R.id.anim_view) as LottieAnimationView?
            if (animView != null) {
                id = R.id.apply_text
                val applyText = ViewBindings.findChildViewById(view, R.id.apply_text) as TextView?
                if (applyText != null) {
                    id = R.id.background_img
                    val backgroundImg = ViewBindings.findChildViewById(view, R.id.background_img) as ImageView?
                    if (backgroundImg != null) {
                        return ItemBinding(view as ConstraintLayout, animView, applyText, backgroundImg, 1)
                    }
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }
}
