package app.core.di

import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.LinearLayout

import androidx.fragment.app.FragmentManager
import app.core.di.FullSpanItem as H0_2
import androidx.work.impl.WorkDatabase_Impl
import androidx.work.impl.model.Preference
import androidx.work.impl.model.PreferenceDao_Impl
import androidx.constraintlayout.core.PriorityGoalRow
import androidx.constraintlayout.core.SolverVariable
import com.bumptech.glide.manager.RequestManagerRetriever
import app.core.LibraryLambdas

import billing.BillingManager
import billingcallback.PurchasesQueryCallback
import billingstate.PurchaseStateUpdater

import com.quaravex.file_recovery_manager.features.melbenex.MelbeNexFragment
import com.google.android.gms.internal.play_billing.zzb
/* kind 15 (Play Billing broadcast manager):
import com.hk.draberex.ads.billing.PurchaseListener
*/

import androidx.fragment.app.Fragment
/* the confirm dialog's listener (onConfirm below is called by name):
import confirmdialog.ConfirmListener
*/

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.reflect.KClass

import kotlinx.serialization.KSerializer

import androidx.viewbinding.ViewBinding

import java.util.Arrays
import java.util.concurrent.ConcurrentHashMap
import java.util.regex.Pattern

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import com.dropbox.core.v2.files.WriteMode

/* kotlinx.serialization's internal SerializerCache (kind 11 runs the library's ConcurrentHashMapCache):
import l6.n0_2
*/

/* paging's UiReceiver and PageFetcherSnapshot (kind 14; internal in paging):
import app.core.math.B1_2
import app.core.math.k0_2
*/

import app.melbenex.ui.ActionToFileRecoveringArgs as RecoveryDirection

import androidx.room.RoomSQLiteQuery

/**
 * Multi-role holder: kind decides what value and extra hold, and each method assumes the kind its
 * casts require.
 */
class ConfigHolder : PurchasesQueryCallback, ViewBinding {
    @JvmField
    val kind: Int

    @JvmField
    var value: Any? = null

    @JvmField
    var extra: Any? = null

    /** Kind 12 (item_header_all): the row root, under the field name LinearItemViewHolder reads. */
    @JvmField
    var c: Any? = null

    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(kind: Int, value: Any?, extra: Any?) {
        this.kind = kind
        this.value = value
        this.extra = extra
        if (kind == 12) c = value
    }

    /* kind 15 (Play Billing's broadcast manager; see register below):
    constructor(context: Context?, listener: PurchaseListener?, config: H4.a_2?) {
        kind = 15
        value = context
        extra = p1.s_2(this, listener, config)
    }
    */

    constructor(factory: RequestManagerRetriever.RequestManagerFactory?) {
        kind = 2
        value = LibraryLambdas.build("com.bumptech.glide.manager.LifecycleRequestManagerRetriever", factory)
        extra = factory
    }

    constructor(database: WorkDatabase_Impl) {
        kind = 0
        value = database
        extra = PreferenceDao_Impl(database)
    }

    constructor(row: PriorityGoalRow?) {
        kind = 16
        extra = row
    }

    /* kind 4 (Apache httpcore's DefaultedHttpContext; httpcore is not served here):
    constructor(local: R6.c_2?, defaults: R6.c_2?) {
        kind = 4
        Checks.notNull(local, "HTTP context")
        value = local
        extra = defaults
    }
    */

    /**
     * Kind 10 accepts a path that starts with "/", or is "ns:" plus digits with an optional "/..."
     * suffix, or starts with "id:". So "/docs/a.txt", "ns:123/x" and "id:abc" pass, and "docs"
     * fails. Other kinds need both a client identifier and the shared requestor.
     */
    constructor(text: String?, kind: Int) {
        this.kind = kind
        when (kind) {
            10 -> {
                if (text == null) {
                    throw IllegalArgumentException("Required value for 'path' is null")
                }
                // The (.|[\r\n])* part lets the "/" form span line breaks, which . alone would not
                // match.
                if (!Pattern.matches("(/(.|[\\r\\n])*)|(ns:[0-9]+(/.*)?)|(id:.*)", text)) {
                    throw IllegalArgumentException("String 'path' does not match pattern")
                }
                value = text
                extra = WriteMode.ADD
            }
            else -> {
                val requestor = com.dropbox.core.http.StandardHttpRequestor.INSTANCE
                if (text == null) {
                    throw NullPointerException("clientIdentifier")
                }
                if (requestor == null) {
                    throw NullPointerException("httpRequestor")
                }
                value = text
                extra = requestor
            }
        }
    }

    constructor(factory: Function1<*, *>?) {
        kind = 11
        value = factory
        extra = LibraryLambdas.build("kotlinx.serialization.internal.ConcurrentHashMapCache", factory)
    }

    /**
     * Colors and positions pair by index. positions needs at least as many items as colors.
     */
    constructor(colors: ArrayList<*>, positions: ArrayList<*>) {
        kind = 1
        val size = colors.size
        value = IntArray(size)
        extra = FloatArray(size)
        for (i in 0 until size) {
            (value as IntArray)[i] = colors[i] as Int
            (extra as FloatArray)[i] = positions[i] as Float
        }
    }

    /**
     * Two stops at the ends. The three-color form adds a middle stop at 0.5.
     */
    constructor(startColor: Int, endColor: Int) {
        kind = 1
        value = intArrayOf(startColor, endColor)
        extra = floatArrayOf(0.0f, 1.0f)
    }

    constructor(startColor: Int, centerColor: Int, endColor: Int) {
        kind = 1
        value = intArrayOf(startColor, centerColor, endColor)
        extra = floatArrayOf(0.0f, 0.5f, 1.0f)
    }

    constructor(state: Any?, retryEventBus: Any?) {
        kind = 14
        extra = state
        value = retryEventBus
    }

    /* kind 4's HttpContext.setAttribute (Apache httpcore, not served):
    override fun a(attribute: Any?, id: String?) {
        (value as R6.c_2).a(attribute, id)
    }
    */

    /**
     * Recovery runs in a new IO scope that is not cancelled with the fragment, so it continues
     * after navigation.
     */
    fun onConfirm() {
        val fragment = value as MelbeNexFragment
        val model = fragment.recoveringViewModel
        val files = fragment.sharedViewModel.files
        CoroutineScope(Dispatchers.IO).launch {
            model.recoverFiles(files)
        }
        val navController = androidx.navigation.fragment.NavHostFragment.findNavController(extra as Fragment)
        val type = app.melbenex.ui.MelbeNexFragmentArgs.fromBundle(fragment.requireArguments()).fileType
        navController.navigate(RecoveryDirection(type, "0"))
    }

    /**
     * -1 is the empty marker throughout. Clearing also drops the full-span list held in extra.
     */
    fun clear() {
        val data = value as IntArray?
        if (data != null) {
            Arrays.fill(data, -1)
        }
        extra = null
    }

    /**
     * The first allocation has at least 11 slots. Later growth doubles until position fits, for
     * example 11 to 22 to 44 for position 30. New slots are filled with -1.
     */
    fun ensureSize(position: Int) {
        val data = value as IntArray?
        if (data == null) {
            val created = IntArray(Math.max(position, 10) + 1)
            value = created
            Arrays.fill(created, -1)
        } else if (position >= data.size) {
            var length = data.size
            while (length <= position) {
                length *= 2
            }
            val grown = IntArray(length)
            value = grown
            System.arraycopy(data, 0, grown, 0, data.size)
            Arrays.fill(grown, data.size, grown.size, -1)
        }
    }

    /**
     * putIfAbsent makes concurrent first calls share one entry. Because the result is wrapped, a
     * null result is cached too.
     */
    fun e(type: KClass<*>): KSerializer<*>? {
        /* kotlinx.serialization's own ConcurrentHashMapCache.get (internal there), run on extra below:
        val cache = extra as ConcurrentHashMap<Any?, Any?>
        val key = type.java
        var entry = cache[key]
        if (entry == null) {
            entry = l6.j((value as Function1<Any?, Any?>).invoke(type) as KSerializer<*>?)
            val existing = cache.putIfAbsent(key, entry)
            if (existing != null) {
                entry = existing
            }
        }
        return (entry as l6.j).a
        */
        return LibraryLambdas.callOn(extra!!, "get", type) as KSerializer<*>?
    }

    override fun onQueryDone(purchases: ArrayList<*>) {
        PurchaseStateUpdater.updateSubscriptions((value as BillingManager).state, purchases)
        Log.d("BillingManagerImpl", "refreshPurchase: query subsc done")
        (extra as Continuation<Unit>).resume(Unit)
    }

    /**
     * Returns null both when the key is absent and when long_value is NULL.
     */
    fun getLongValue(key: String): Long? {
        /* WorkManager's own PreferenceDao_Impl query, run by extra below:
        val query = RoomSQLiteQuery.acquire("SELECT long_value FROM Preference where `key`=?", 1)
        query.bindString(1, key)
        val database: androidx.room.RoomDatabase = value as WorkDatabase_Impl
        database.assertNotSuspendingTransaction()
        val cursor = androidx.room.util.DBUtil.query(database, query, false, null)
        try {
            return if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getLong(0) else null
        } finally {
            cursor.close()
            query.release()
        }
        */
        return (extra as PreferenceDao_Impl).getLongValue(key)
    }

    override fun getRoot(): View {
        return when (kind) {
            12 -> value as LinearLayout
            else -> value as LinearLayout
        }
    }

    /**
     * One request manager per lifecycle. It is created once, and started immediately only when the
     * parent is visible.
     */
    fun getOrCreate(
        context: Context,
        glide: com.bumptech.glide.Glide,
        lifecycle: androidx.lifecycle.Lifecycle,
        childFragmentManager: FragmentManager,
        isParentVisible: Boolean
    ): com.bumptech.glide.RequestManager {
        /* Glide's own LifecycleRequestManagerRetriever.getOrCreate, run on value below:
        com.bumptech.glide.util.Util.assertMainThread()
        com.bumptech.glide.util.Util.assertMainThread()
        val managers = value as HashMap<androidx.lifecycle.v_2, com.bumptech.glide.RequestManager>
        var requestManager = managers[lifecycle]
        if (requestManager == null) {
            val glideLifecycle = J1.h_2(lifecycle)
            val treeNode = B0.j(this, childFragmentManager)
            // the request manager factory has to be set
            (extra as B0.j).javaClass
            requestManager = com.bumptech.glide.RequestManager(glide, glideLifecycle, treeNode, context)
            managers[lifecycle] = requestManager
            glideLifecycle.i(J1.j(this, lifecycle))
            if (isParentVisible) {
                requestManager.onStart()
            }
        }
        return requestManager
        */
        return LibraryLambdas.callOn(value!!, "getOrCreate", context, glide, lifecycle, childFragmentManager, isParentVisible) as com.bumptech.glide.RequestManager
    }

    /**
     * j() runs in finally whether or not the insert throws. p() is reached only after the insert
     * succeeds.
     */
    fun insertPreference(preference: Preference?) {
        /* WorkManager's own PreferenceDao_Impl insert, run by extra below:
        val database: androidx.room.RoomDatabase = value as WorkDatabase_Impl
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            (extra as EntityInsertAdapter).insert(preference)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
        */
        (extra as PreferenceDao_Impl).insertPreference(preference!!)
    }

    /**
     * Shifts entries from position rightward by count and fills the gap with -1. For position 2
     * and count 3, old slot 2 moves to slot 5 and slots 2..4 become -1. Full-span items at or
     * after position move by count. A position beyond the array changes nothing.
     */
    fun offsetForAddition(position: Int, count: Int) {
        val data = value as IntArray?
        if (data != null && position < data.size) {
            val end = position + count
            ensureSize(end)
            val grown = value as IntArray
            System.arraycopy(grown, position, grown, end, grown.size - position - count)
            Arrays.fill(value as IntArray, position, end, -1)
            val fullSpanItems = extra as ArrayList<*>?
            if (fullSpanItems != null) {
                for (i in fullSpanItems.size - 1 downTo 0) {
                    val item = (extra as ArrayList<*>)[i] as H0_2
                    val itemPosition = item.b
                    if (itemPosition >= position) {
                        item.b = itemPosition + count
                    }
                }
            }
        }
    }

    /**
     * Pulls entries after the removed range left and fills the freed tail with -1. For position 2
     * and count 3, slot 5 moves to slot 2. Full-span items in 2..4 are dropped, and later ones
     * move left by 3.
     */
    fun offsetForRemoval(position: Int, count: Int) {
        val data = value as IntArray?
        if (data != null && position < data.size) {
            val end = position + count
            ensureSize(end)
            val grown = value as IntArray
            System.arraycopy(grown, end, grown, position, grown.size - position - count)
            val updated = value as IntArray
            Arrays.fill(updated, updated.size - count, updated.size, -1)
            val fullSpanItems = extra as ArrayList<*>?
            if (fullSpanItems != null) {
                // Iterating backwards keeps indices valid while removeAt(i) shrinks the list.
                for (i in fullSpanItems.size - 1 downTo 0) {
                    val item = (extra as ArrayList<*>)[i] as H0_2
                    val itemPosition = item.b
                    if (itemPosition >= position) {
                        if (itemPosition < end) {
                            (extra as ArrayList<*>).removeAt(i)
                        } else {
                            item.b = itemPosition - count
                        }
                    }
                }
            }
        }
    }

    /* kind 15 is Play Billing's broadcast manager (zzh); the billing stand-in has no broadcast receiver of its own (p1.s_2 takes only the listener):
    /**
     * The c flag, read and written under the receiver lock, makes both calls idempotent.
     * Unregistering when not registered only logs.
     */
    fun unregister() {
        val receiver = extra as p1.s_2
        val context = value as Context
        synchronized(receiver) {
            if (receiver.c) {
                context.unregisterReceiver(receiver.d.extra as p1.s_2)
                receiver.c = false
            } else {
                zzb.zzk("BillingBroadcastManager", "Receiver is not registered.")
            }
        }
    }

    fun register() {
        val filter = IntentFilter("com.android.vending.billing.PURCHASES_UPDATED")
        (value as Context).applicationContext.packageName
        filter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING")
        val receiver = extra as p1.s_2
        val context = value as Context
        synchronized(receiver) {
            if (!receiver.c) {
                // From API 33 the flag argument is passed. 2 is Context.RECEIVER_EXPORTED, so
                // broadcasts from other apps still arrive.
                if (Build.VERSION.SDK_INT >= 33) {
                    context.registerReceiver(receiver.d.extra as p1.s_2, filter, null, null, 2)
                } else {
                    (receiver.d.value as Context).applicationContext.packageName
                    context.registerReceiver(receiver.d.extra as p1.s_2, filter)
                }
                receiver.c = true
            }
        }
    }
    */

    override fun toString(): String {
        return when (kind) {
            /* kind 4 is Apache httpcore's DefaultedHttpContext; httpcore is not served here:
            4 -> "[local: " + (value as R6.c_2?) + "defaults: " + (extra as R6.c_2?) + "]"
            */
            // Prints the nine j entries, then the object itself. With value null it gives "[ ]
            // null".
            16 -> {
                val variable = value as SolverVariable?
                var text = "[ "
                if (variable != null) {
                    for (i in 0 until 9) {
                        text = text + (LibraryLambdas.field(value as SolverVariable, "mGoalStrengthVector") as FloatArray)[i] + " "
                    }
                }
                text + "] " + (value as SolverVariable?)
            }
            else -> super.toString()
        }
    }
}


/** StaggeredGridLayoutManager.LazySpanLookup.FullSpanItem (H0_2) is package-private: its position field (mPosition) by name. */
private var Any.b: Int
    get() = LibraryLambdas.field(this, "mPosition") as Int
    set(v) = LibraryLambdas.setField(this, "mPosition", v)
