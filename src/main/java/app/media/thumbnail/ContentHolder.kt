package app.media.thumbnail

import adcache.AdStore
import adformat.AdItem
import ads.AdConfig
import app.adrequest.AdLoadListener
import adtask.AdLoadTask
import adview.AdViewItem
import android.content.ClipData
import android.content.res.AssetManager
import android.view.ContentInfo
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
/* library roles, see below
import androidx.appcompat.widget.j1_2
import androidx.appcompat.widget.r0_2
*/
import backup.BackupTargetListener
import androidx.viewbinding.ViewBinding
import callbacks.SuccessHandler
import androidx.navigation.fragment.NavHostFragment
/* library roles, see below
import com.bumptech.glide.load.data.j
*/
import com.quaravex.file_recovery_manager.features.contacts.recovering.DallaVelFragment
import com.quaravex.file_recovery_manager.features.melbenex.MelbeNexFragment
import com.quaravex.file_recovery_manager.features.melbenex.file_recovering.FileRecoveringViewModel
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.google.android.gms.tasks.OnSuccessListener
import file.list.FileChild
/* library roles, see below
import holder.RunnerHolder
*/
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.ArrayList
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
/* library roles, see below
import option.KeyUpdater
import runner.ExclusiveRunBlock
import runner.RunnerBlock
import runner.RunnerCancelledException
*/
import scan.ScanNavigation
import stopscan.StopScanListener
/* library roles, see below
import textview.TextHelper
*/
import androidx.viewbinding.ViewBindings

// kind selects which of the implemented roles this instance plays
class ContentHolder : AdLoadListener,
        OnSuccessListener<Any?>, ViewBinding, StopScanListener,
        BackupTargetListener {
    val kind: Int

    var target: Any? = null

    /**
     * Members cast target without checks, so the caller must pair each kind with the matching
     * target type.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

/* stands twice: the constructors of the library kinds (Glide's model-loader cache and cache-key buffer, a coroutine runner, appcompat's text helper, ContentInfoCompat), merged in by the shrinker
    /**
     * Kind 2 gets the 4-byte buffer that updateDigest reuses, kind 3 leaves target null, and every
     * other kind gets a LoaderCache.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            2 -> target = ByteBuffer.allocate(4)
            3 -> {}
            else -> target = LoaderCache(500L)
        }
    }

    /**
     * Kind 14: the holder points back at this runner and gets its own Mutex.
     */
    constructor(cancelPrevious: Boolean) {
        kind = 14
        val holder = RunnerHolder()
        holder.runner = this
        holder.cancelPrevious = cancelPrevious
        holder.mutex = Mutex()
        target = holder
    }

    constructor(view: TextView) {
        kind = 10
        target = TextHelper(view)
    }

    constructor(info: ContentInfo) {
        kind = 9
        target = info
    }

*/
/* stands twice: Glide's asset model loader, merged in by the shrinker
    /**
     * Needs target to be an AssetManager, which only the two-argument constructor can supply.
     */
    override fun build(factory: LoaderRegistry): Loader {
        return ContentLoader(0, target as AssetManager, this)
    }

    override fun buildLoadData(manager: AssetManager, path: String): com.bumptech.glide.load.data.e_2 {
        return j(manager, path, 1)
    }

*/
    override fun onPreview() {
        NavHostFragment.findNavController(target as MelbeNexFragment).navigate(R.id.action_melbeNex_to_upgradeProFragment, null, null)
    }

/* stands twice: Glide's Option.CacheKeyUpdater, merged in by the shrinker
    /**
     * A null width returns before anything is written, so bs is not hashed either.
     */
    override fun updateDigest(bs: ByteArray, o: Any?, digest: MessageDigest) {
        val width = o as Int?
        if (width == null) {
            return;
        }
        digest.update(bs)
        // The buffer is shared by all callers, so position, putInt and array must run under one
        // lock.
        synchronized(target as ByteBuffer) {
            (target as ByteBuffer).position(0)
            // Position 0 makes putInt overwrite the same 4 bytes each time; width 256 adds 00 00
            // 01 00, since ByteBuffer is big-endian by default.
            digest.update((target as ByteBuffer).putInt(width).array())
        }
    }

*/
    companion object {
/* stands twice: androidx.core's AccessibilityNodeInfoCompat.CollectionItemInfoCompat factory
        @JvmStatic
        fun ofCollectionItem(rowIndex: Int, rowSpan: Int, columnIndex: Int, columnSpan: Int, heading: Boolean, selected: Boolean): ContentHolder {
            // Collection item info is stored as kind 5.
            return ContentHolder(AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, heading, selected), 5)
        }

*/
        /**
         * Both child views must exist; the exception names the first missing id.
         */
        @JvmStatic
        fun bind(view: View): ContentHolder {
            var id: Int
            id = R.id.iv_empty
            if ((ViewBindings.findChildViewById(view, id) as ImageView?) != null) {
                id = R.id.tvEmptyTitle
                if ((ViewBindings.findChildViewById(view, id) as TextView?) != null) {
                    return ContentHolder(view as LinearLayout, 13)
                }
            }
            throw NullPointerException(
                    "Missing required view with ID: " +
                            view.resources.getResourceName(
                                    id
                            )
            )
        }
    }

    /**
     * Gathers the paths of selected FileChild entries in list order, skipping other entries,
     * and publishes them before navigating.
     */
    override fun onSaved() {
        val fragment = target as MelbeNexFragment
        val model: FileRecoveringViewModel = fragment.recoveringViewModel
        // A null list value fails this cast.
        val items = fragment.viewModel.items.value as Iterable<*>
        val children = ArrayList<Any?>()
        items.forEach { o -> if (o is FileChild) children.add(o) }
        val selected = ArrayList<Any?>()
        children.forEach { o -> if ((o as FileChild).isSelected) selected.add(o) }
        val names = ArrayList<Any?>(selected.size)
        selected.forEach { item -> names.add((item as FileChild).fileItem.path) }

        model.selectedFileNames.setValue(names)
        val destination = NavHostFragment.findNavController(fragment).currentDestination
        // Navigates only when Google Drive is not already the current destination, so a repeated
        // call does not navigate again.
        if (destination == null ||
            destination.id != R.id.googleDriveFragment) {
            NavHostFragment.findNavController(fragment)
                    .navigate(R.id.action_melbeNex_to_googleDriveFragment, null, null)
        }
    }

    /**
     * Same selection step as onSaved, but it always navigates to Dropbox.
     */
    override fun onReset() {
        val fragment = target as MelbeNexFragment
        val model: FileRecoveringViewModel = fragment.recoveringViewModel
        val items = fragment.viewModel.items.value as Iterable<*>
        val children = ArrayList<Any?>()
        items.forEach { o -> if (o is FileChild) children.add(o) }
        val selected = ArrayList<Any?>()
        children.forEach { o -> if ((o as FileChild).isSelected) selected.add(o) }
        val names = ArrayList<Any?>(selected.size)
        selected.forEach { item -> names.add((item as FileChild).fileItem.path) }

        model.selectedFileNames.setValue(names)
        NavHostFragment.findNavController(fragment)
                .navigate(R.id.action_melbeNex_to_dropBoxFragment, null, null)
    }

    override fun onLeaveScanClicked() {
        val fragment = target as DallaVelFragment
        fragment.logEvent("click", "btn_leave_scan")
        ScanNavigation.exitScan(fragment, NavHostFragment.findNavController(fragment))
    }

    override fun onCancelClicked() {
        (target as DallaVelFragment).logEvent("click", "btn_cancel")
    }

    // Runs the block, swallowing a cancellation that was raised for this runner
/* stands twice: a coroutine runner's exclusive-run helper (MutatorMutex-like), merged in by the shrinker
    suspend fun runExclusive(block: RunnerBlock) {
        try {
            coroutineScope(ExclusiveRunBlock(this, block, null))
        } catch (e: RunnerCancelledException) {
            // Identity, not equality, decides whether the cancellation belongs to this runner.
            if (e.runner !== this) {
                throw e
            }
        }
    }

*/
    /**
     * Kind 7 stores the ad as an AdItem and other kinds as an AdViewItem; a mismatched ad fails
     * the cast.
     */
    override fun onAdLoaded() {
        when (kind) {
            7 -> {
                val task = target as AdLoadTask
                (task.store as AdStore).ads.put((task.config as AdConfig).key, task.ad as AdItem)
            }
            else -> {
                val task = target as AdLoadTask
                (task.store as AdStore).ads.put((task.config as AdConfig).key, task.ad as AdViewItem)
            }
        }
    }

    override fun onSuccess(o: Any?) {
        (target as SuccessHandler).invoke(o)
    }

/* stands twice: ContentInfoCompat's compat accessors, merged in by the shrinker
    /**
     * These accessors assume kind 9, whose target is a ContentInfo.
     */
    override fun getSource(): Int {
        return (target as ContentInfo).source
    }

    override fun b(): ClipData {
        return (target as ContentInfo).clip
    }

    override fun d(): Int {
        return (target as ContentInfo).flags
    }

*/
    /**
     * Only valid for kind 13, which bind creates.
     */
    override fun getRoot(): View = target as LinearLayout

/* stands twice: ContentInfoCompat
    override fun a(): ContentInfo = target as ContentInfo

*/
    override fun toString(): String {
        // Only kind 9 prints the wrapped ContentInfo.
        return when (this.kind) {
            9 -> "ContentInfoCompat{" + (target as ContentInfo) + "}"
            else -> super.toString()
        }
    }
}
