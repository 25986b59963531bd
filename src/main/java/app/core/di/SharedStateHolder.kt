package app.core.di

import androidx.emoji2.text.TypefaceEmojiRasterizer
/* emoji2's TypefaceEmojiSpan and UnprecomputeTextOnModificationSpannable (kind of d(): it runs the library's callback):
import Z.x_2
import Z.z_2
*/

import android.graphics.Bitmap
import android.text.Spannable
import android.text.SpannableString
import android.util.Log
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import androidx.work.impl.WorkDatabase_Impl

import billing.BillingManager
import billingcallback.PurchasesQueryCallback
import billingstate.PurchaseStateUpdater

import com.quaravex.file_recovery_manager.features.yourfiles.your_detail.YourFileDetailFragment
import com.google.android.material.card.MaterialCardView

import androidx.fragment.app.Fragment
/* the confirm dialog's listener (onConfirm below is called by name):
import confirmdialog.ConfirmListener
*/

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.reflect.KClass
import kotlin.reflect.KType

import kotlinx.serialization.KSerializer

import androidx.viewbinding.ViewBinding

import java.io.File
import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/* Dropbox search internals of kind 9 (it runs the SDK's SearchV2Builder):
import l3.S_2
import l3.T_2
import l3.X_2
import l3.Z_2
*/

/* kotlinx.serialization internals of kind 10 (it runs the library's ParametrizedCache):
import l6.L_2
import l6.U_2
import l6.a0_2
import l6.b0_2
*/

import androidx.room.RoomSQLiteQuery
import app.core.LibraryLambdas
import androidx.work.impl.model.DependencyDao_Impl
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import com.bumptech.glide.util.ExceptionPassthroughInputStream
import com.dropbox.core.v2.files.DbxUserFilesRequests
import com.dropbox.core.v2.files.SearchV2Builder
import com.dropbox.core.v2.files.SearchV2Result

/**
 * One class serves many unrelated roles. kind picks the role, and each method casts value and
 * extra to what that role stores, so calling a method meant for another kind throws
 * ClassCastException.
 */
class SharedStateHolder : PurchasesQueryCallback, ViewBinding {
    @JvmField
    val kind: Int

    @JvmField
    var value: Any? = null

    @JvmField
    var extra: Any? = null

    constructor(kind: Int, value: Any?, extra: Any?) {
        this.kind = kind
        this.value = value
        this.extra = extra
    }

    constructor(owner: com.android.billingclient.api.BillingResult?, list: ArrayList<*>?) {
        kind = 15
        value = list
        extra = owner
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 13 starts at count Int.MIN_VALUE with no event. Kind 14 leaves both fields null.
        // Kind 17 holds a head node and a key map. Every other kind holds a bucket list and a map
        // of bucket entries.
        when (kind) {
            13 -> {
                /* paging's own ConflatedEventBus (state flow + its flow of events), built below:
                // post() adds one per call, so starting at Int.MIN_VALUE leaves about 4.29 billion
                // posts before the count wraps round.
                val flow = MutableStateFlow<Any?>(Pair(Int.MIN_VALUE, null))
                value = flow
                extra = T0.m_2(flow, 2)
                */
                value = LibraryLambdas.construct("androidx.paging.ConflatedEventBus", arrayOf(Any::class.java), null)
                extra = LibraryLambdas.callOn(value!!, "getFlow")
            }
            14 -> {
            }
            17 -> {
                value = LibraryLambdas.build("com.bumptech.glide.load.engine.bitmap_recycle.GroupedLinkedMap")
                extra = HashMap<Any?, Any?>()
            }
            else -> {
                value = ArrayList<Any?>()
                extra = HashMap<Any?, Any?>()
            }
        }
    }

    constructor(database: WorkDatabase_Impl) {
        kind = 0
        value = database
        extra = DependencyDao_Impl(database)
    }

    constructor(client: DbxUserFilesRequests?, builder: Any?) {
        kind = 9
        if (client == null) {
            throw NullPointerException("_client")
        }
        value = client
        extra = builder
    }

    /* kind 2 is Apache httpclient's PublicSuffixMatcher; httpclient is not served here:
    /**
     * Every rule gets the ICANN type, and the exception map starts empty. A null list fails at the
     * check or at the !!.
     */
    constructor(rules: List<*>?) {
        kind = 2
        val type = I6.a_2.ICANN
        Checks.notNull(rules, "Domain suffix rules")
        val ruleMap = ConcurrentHashMap<String, I6.a_2>(rules!!.size)
        value = ruleMap
        for (rule in rules) {
            ruleMap[rule as String] = type
        }
        extra = ConcurrentHashMap<String, I6.a_2>()
    }

    /**
     * Each suffix list tags its rules and exceptions with its own type. When a rule appears in
     * several lists, the last list's type wins.
     */
    constructor(suffixLists: ArrayList<*>) {
        kind = 2
        val ruleMap = ConcurrentHashMap<String, I6.a_2>()
        val exceptionMap = ConcurrentHashMap<String, I6.a_2>()
        value = ruleMap
        extra = exceptionMap
        for (item in suffixLists) {
            val suffixList = item as I6.c_2
            val type = suffixList.a
            for (rule in suffixList.b) {
                ruleMap[rule as String] = type
            }
            val exceptions = suffixList.c
            if (exceptions != null) {
                for (exception in exceptions) {
                    exceptionMap[exception as String] = type
                }
            }
        }
    }
    */

    constructor(factory: Function2<*, *, *>?) {
        kind = 10
        value = factory
        extra = LibraryLambdas.build("kotlinx.serialization.internal.ConcurrentHashMapParametrizedCache", value)
    }

    /**
     * Results are memoised per class and per exact list of argument types. A throw from the
     * factory is caught and stored like a result, so a failing combination is not recomputed.
     */
    fun a(type: KClass<*>, types: ArrayList<*>): Any? {
        /* kotlinx.serialization's own ConcurrentHashMapParametrizedCache.get (internal there; its Result is returned unboxed), run on extra below:
        val holder = (extra as l6.q_2).get(type.java) as U_2
        val current = holder.a.get()
        val cache = (current ?: holder.a(l6.p_2(0))) as a0_2
        val typeKeys = ArrayList<Any?>(types.size)
        for (item in types) {
            typeKeys.add(L_2(item as KType))
        }
        val results = cache.a as ConcurrentHashMap<Any?, Any?>
        var result = results[typeKeys]
        if (result == null) {
            val computed: Any? = try {
                (value as Function2<Any?, Any?, Any?>).invoke(type, types) as KSerializer<*>?
            } catch (e: Throwable) {
                Checks.createFailure(e)
            }
            val created = H5.l_2(computed)
            // When two threads compute at once, putIfAbsent keeps the first stored value, so all
            // callers get the same instance.
            result = results.putIfAbsent(typeKeys, created)
            if (result == null) {
                result = created
            }
        }
        return (result as H5.l_2).b
        */
        return LibraryLambdas.callOn(extra!!, "get-gIAlu-s", type, types)
    }

    fun onConfirm() {
        val fragment = value as YourFileDetailFragment
        val viewModel = fragment.viewModel
        val file = File(fragment.args.path)
        viewModel.viewModelScope.launch {
            viewModel.processFile(file)
        }
        androidx.navigation.fragment.NavHostFragment.findNavController(extra as Fragment).popBackStack()
    }

    /**
     * Rethrows the failure recorded on extra, but first hands the bitmap back to the pool so it is
     * not lost.
     */
    fun c(bitmap: Bitmap?, pool: BitmapPool?) {
        val exception = (extra as ExceptionPassthroughInputStream).exception
        if (exception != null) {
            if (bitmap != null) {
                pool!!.put(bitmap)
            }
            throw exception
        }
    }

    fun d(sequence: CharSequence, start: Int, end: Int, rasterizer: TypefaceEmojiRasterizer): Boolean {
        /* emoji2's own EmojiProcessor.EmojiProcessAddSpanCallback.handleEmoji (its spannable class is package-private), run on value below:
        if ((rasterizer.c and 4) > 0) {
            return true
        }
        // The spannable wrapper is built once, on the first span. A sequence that is already
        // Spannable is reused rather than copied.
        if (value == null) {
            value = z_2(if (sequence is Spannable) sequence else SpannableString(sequence))
        }
        // the span factory has to be set
        (extra as M6.l_2).javaClass
        // Span flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge is not
        // covered by the span.
        val span = x_2(rasterizer)
        (value as z_2).setSpan(span, start, end, 33)
        return true
        */
        if (value == null || value is CharSequence) value = LibraryLambdas.build("androidx.emoji2.text.EmojiProcessor\$EmojiProcessAddSpanCallback", value, extra)
        return LibraryLambdas.callOn(value!!, "handleEmoji", sequence, start, end, rasterizer) as Boolean
    }

    /**
     * Finds or creates the group for key, moves it to the front, then pops its newest value.
     * Returns null when the group has none. An existing group keeps its stored key, and key.a() is
     * called on the passed one.
     */
    fun get(key: Any): Any? {
        /* Glide's own GroupedLinkedMap.get, run on value below:
        val entries = extra as HashMap<x1.h_2, x1.c_2>
        var entry = entries[key]
        if (entry == null) {
            entry = x1.c_2(key)
            entries[key] = entry
        } else {
            key.a()
        }
        // move the entry to the front of the list
        val previous = entry.d
        previous.c = entry.c
        entry.c.d = previous
        val head = value as x1.c_2
        entry.d = head
        entry.c = head.c
        entry.c.d = entry
        entry.d.c = entry
        val values = entry.b
        var size = values?.size ?: 0
        // Values come off the tail, so the last value put is the first returned.
        return if (size > 0) {
            size--
            entry.b.removeAt(size)
        } else {
            null
        }
        */
        return LibraryLambdas.callOn(value!!, "get", key)
    }

    override fun onQueryDone(purchases: ArrayList<*>) {
        PurchaseStateUpdater.updateInAppPurchases((value as BillingManager).state, purchases)
        Log.d("BillingManagerImpl", "refreshPurchase: query iap done")
        (extra as Continuation<Unit>).resume(Unit)
    }

    /**
     * Returns the ids of work specs whose prerequisite is id. The cursor and query are released
     * even if reading throws.
     */
    fun getDependentWorkIds(id: String): ArrayList<String?> {
        /* WorkManager's own DependencyDao_Impl query, run by extra below:
        val query = RoomSQLiteQuery.acquire("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?", 1)
        query.bindString(1, id)
        val database: androidx.room.RoomDatabase = value as WorkDatabase_Impl
        database.assertNotSuspendingTransaction()
        val cursor = androidx.room.util.DBUtil.query(database, query, false, null)
        return try {
            val ids = ArrayList<String?>(cursor.count)
            while (cursor.moveToNext()) {
                ids.add(cursor.getString(0))
            }
            ids
        } finally {
            cursor.close()
            query.release()
        }
        */
        return ArrayList((extra as DependencyDao_Impl).getDependentWorkIds(id))
    }

    fun getResult(): Any? {
        return value?.let { if (it is CharSequence) it else LibraryLambdas.field(it, "spannable") }
    }

    override fun getRoot(): View {
        return when (kind) {
            11 -> value as ConstraintLayout
            else -> value as MaterialCardView
        }
    }

    fun h() {
        /* Glide's RecyclableBufferedInputStream.fixMarkLimit (its fields are private), called below:
        val stream = value as D1.x_2
        synchronized(stream) {
            stream.d = stream.b.size
        }
        */
        (value as RecyclableBufferedInputStream).fixMarkLimit()
    }

    /**
     * Each bucket name is added once, in first-seen order. Its mutable entry list is created on
     * first use.
     */
    @Synchronized
    fun getOrAddEntryList(bucket: String): MutableList<Any?> {
        val buckets = value as ArrayList<String>
        if (!buckets.contains(bucket)) {
            buckets.add(bucket)
        }
        val entries = extra as HashMap<String, MutableList<Any?>>
        var list = entries[bucket]
        if (list == null) {
            list = ArrayList()
            entries[bucket] = list
        }
        return list
    }

    /**
     * Buckets are walked in registration order. Each matching resource class is added once, at its
     * first match. Buckets without entries are skipped.
     */
    @Synchronized
    fun getResourceClasses(dataClass: Class<*>, resourceClass: Class<*>): ArrayList<Any?> {
        val matches = ArrayList<Any?>()
        for (bucket in value as ArrayList<String>) {
            val entries = (extra as HashMap<String, List<Any>>)[bucket] ?: continue
            for (entry in entries) {
                if (entry.a.isAssignableFrom(dataClass) &&
                    resourceClass.isAssignableFrom(entry.b) &&
                    !matches.contains(entry.b)
                ) {
                    matches.add(entry.b)
                }
            }
        }
        return matches
    }

    /**
     * New groups are linked just before the head, at the tail, where removeLast() looks first.
     * Values under one key stack in insertion order.
     */
    fun put(key: Any, item: Any?) {
        /* Glide's own GroupedLinkedMap.put, run on value below:
        val entries = extra as HashMap<x1.h_2, x1.c_2>
        var entry = entries[key]
        if (entry == null) {
            entry = x1.c_2(key)
            entry.d = entry
            val head = value as x1.c_2
            entry.d = head.d
            entry.c = head
            head.d = entry
            entry.d.c = entry
            entries[key] = entry
        } else {
            key.a()
        }
        if (entry.b == null) {
            entry.b = ArrayList<Any?>()
        }
        entry.b.add(item)
        */
        LibraryLambdas.callOn(value!!, "put", key, item)
    }

    /**
     * Walks from the tail, which holds the least recently used group since get() moves groups to
     * the front. Pops one value from the first group that has any. Empty groups met on the way are
     * unlinked and removed from the map. Returns null once only the head is left.
     */
    fun removeLast(): Any? {
        /* Glide's own GroupedLinkedMap.removeLast, run on value below:
        val head = value as x1.c_2
        var last = head.d
        while (true) {
            if (last == head) {
                return null
            }
            var removed: Any? = null
            val values = last.b
            var size = values?.size ?: 0
            if (size > 0) {
                size--
                removed = last.b.removeAt(size)
            }
            if (removed != null) {
                return removed
            }
            // Unlinking leaves last.d intact, so the walk can still step to the previous group.
            val previous = last.d
            previous.c = last.c
            last.c.d = previous
            val entries = extra as HashMap<x1.h_2, x1.c_2>
            val key = last.a
            entries.remove(key)
            key.a()
            last = last.d
        }
        */
        return LibraryLambdas.callOn(value!!, "removeLast")
    }

    /**
     * For example, the first post after the initial Int.MIN_VALUE carries Int.MIN_VALUE + 1.
     */
    fun post(event: Any?) {
        /* paging's own ConflatedEventBus.send, run on value below:
        val flow = value as MutableStateFlow<Any?>
        val count = ((flow.value as Pair<*, *>).second as Number).toInt() + 1
        flow.value = Pair(count, event)
        */
        LibraryLambdas.callOn(value!!, "send", event)
    }

    /**
     * A failed call rethrows the route error with a built message. Without an error value it
     * throws NullPointerException instead.
     */
    fun search(): SearchV2Result {
        /* the Dropbox SDK's own SearchV2Builder.start, run below:
        val builder = extra as H4.a_2
        val options = builder.d as X_2?
        val query = builder.c as String?
        val arg = Z_2(query, options, null, null)
        val client = value as i3.d_2
        try {
            val transport = client.a
            Z2.t_2.e
            return transport.g("api.dropboxapi.com", "2/files/search_v2", arg, l3.a_2.C, l3.a_2.D, l3.c_2.m) as l3.a0_2
        } catch (e: Z2.w_2) {
            val errorValue = e.b as S_2?
            val message = Z2.g_2.a(e.c, errorValue, "2/files/search_v2")
            val error = T_2(message)
            if (errorValue != null) {
                throw error
            }
            throw NullPointerException("errorValue")
        }
        */
        return (LibraryLambdas.construct("com.dropbox.core.v2.files.SearchV2Builder", arrayOf(DbxUserFilesRequests::class.java, Class.forName("com.dropbox.core.v2.files.SearchV2Arg\$Builder")), value, extra) as SearchV2Builder).start()
    }

    override fun toString(): String {
        return when (kind) {
            // Lists groups front to tail as {key:valueCount}, for example GroupedLinkedMap( {a:2},
            // {b:0} ). The trailing ", " is trimmed.
            17 -> {
                /* Glide's own GroupedLinkedMap.toString, run on value below:
                val builder = StringBuilder("GroupedLinkedMap( ")
                val head = value as x1.c_2
                var current = head.c
                var hasEntries = false
                while (current != head) {
                    builder.append('{')
                    builder.append(current.a)
                    builder.append(':')
                    val values = current.b
                    builder.append(values?.size ?: 0)
                    builder.append("}, ")
                    current = current.c
                    hasEntries = true
                }
                if (hasEntries) {
                    builder.delete(builder.length - 2, builder.length)
                }
                builder.append(" )").toString()
                */
                value.toString()
            }
            else -> super.toString()
        }
    }
}


/** Glide's ResourceDecoderRegistry.Entry is package-private: its data and resource classes by name. */
private val Any.a: Class<*> get() = LibraryLambdas.field(this, "dataClass") as Class<*>
private val Any.b: Class<*> get() = LibraryLambdas.field(this, "resourceClass") as Class<*>
