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
}
