package app.ads2

import adconfig.NativeAdConfig
import app.manager.AdManager
import app.ads4.AdsUtils
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.RecyclerView
import callbacks.DestroyCallback
import com.base.ads.admob.nativead.NativeAdModel

/**
 * Holds per-list native ad state: the config, the loader, the shared slot view model and a
 * recycler view reference that is assigned later.
 */
class NativeAdSession(
    activity: FragmentActivity,
    adCount: Int,
    nativeConfig: NativeAdConfig,
    adUnitId: String,
    adUnitIds: List<String>,
    pageIndex: Int,
    pageSize: Int,
    owner: ViewModelStoreOwner
) {
    val adUnitId: String
    val lifecycleScope: LifecycleCoroutineScope
    val pageSize: Int
    val pageIndex: Int
    val nativeConfig: NativeAdConfig
    /**
     * Stays null until assigned. While it is null, the load coroutine cannot refresh an item whose
     * holder is not showing.
     */
    var recyclerView: RecyclerView? = null
    val viewModel: NativeAdViewModel
    val adLoader: NativeAdModel

    init {
        this.adUnitId = adUnitId
        this.pageIndex = pageIndex
        this.pageSize = pageSize
        this.nativeConfig = nativeConfig
        AdManager.instance()
        val store: ViewModelStore = owner.viewModelStore
        // Owners with a default factory pass their creation extras, and the rest use
        // CreationExtras.Empty. ViewModelProvider returns an existing NativeAdViewModel from the
        // store, so adCount only takes effect on first creation.
        if (owner is HasDefaultViewModelProviderFactory) {
            val defaultCreationExtras: CreationExtras = owner.defaultViewModelCreationExtras
            this.viewModel = ViewModelProvider(
                store,
                NativeAdViewModelFactory(adCount),
                defaultCreationExtras
            ).get(
                NativeAdViewModel::class.java
            )
        } else {
            val emptyExtras: CreationExtras = CreationExtras.Empty
            this.viewModel = ViewModelProvider(
                store,
                NativeAdViewModelFactory(adCount),
                emptyExtras
            ).get(NativeAdViewModel::class.java)
        }

        this.lifecycleScope = activity.lifecycleScope
        val applicationContext: Context = activity.applicationContext
        // The loader gets the application context, not the activity.
        this.adLoader = NativeAdModel(applicationContext, adUnitId, adUnitIds)
        AdsUtils.observeLifecycleDestroy(activity, DestroyCallback(this, 23))
    }

    // start-2: AdsListAdapter's names for the session's parts: the ad config, the two margins
    // (the constructor's pageIndex/pageSize are the horizontal/vertical margins), the screen (adUnitId),
    // the scope and the slot store.
    val adConfig: NativeAdConfig get() = nativeConfig
    val horizontalMargin: Int get() = pageIndex
    val verticalMargin: Int get() = pageSize
    val screenName: String get() = adUnitId
    val scope: LifecycleCoroutineScope get() = lifecycleScope
    val adCache: NativeAdViewModel get() = viewModel

    /**
     * Loads the native of slot [adIndex] for list position [position] (NativeAdLoadCoroutine: the
     * slot becomes Success or EMPTY_SLOT and the row is redrawn), then tells [onResult] whether an
     * ad came.
     */
    suspend fun loadAd(onResult: (Boolean) -> Unit, adIndex: Int, position: Int) {
        kotlinx.coroutines.coroutineScope {
            NativeAdLoadCoroutine(this@NativeAdSession, app.adapters.DispatchHolder(null, 15), adIndex, position)
        }
        onResult(viewModel.adSlots[adIndex] is Success)
    }

    /**
     * The list with its ad rows: slot k goes before the k-th section header (HeaderItem), slots
     * beyond the headers go at the end. The number of slots is the view model's (0 = no ads).
     */
    fun insertAdRows(items: List<app.model.ListItemModel>): List<app.model.ListRow> {
        val rows = ArrayList<app.model.ListRow>()
        var slot = 0
        val slots = viewModel.adSlots.size
        for (item in items) {
            if (item is app.model.HeaderItem && slot < slots) rows.add(app.model.AdRow(slot++))
            rows.add(app.model.ModelItem(item))
        }
        while (slot < slots) rows.add(app.model.AdRow(slot++))
        return rows
    }
}
