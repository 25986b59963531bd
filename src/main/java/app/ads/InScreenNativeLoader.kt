package app.ads

import adconfig.NativeAdLoader
import adconfig.NativeAdOptions
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.manager.ConfigManager
import com.base.ads.admob.nativead.LifecycleStateCollector
import com.base.ads.admob.nativead.NativeAdLifecycleHandler
import com.base.ads.admob.nativead.NativeAdModel
import com.base.ads.admob.nativead.NativeAdStateObserver
import com.base.ads.admob.nativead.NativeAdViewModel
import com.base.ads.admob.nativead.NativeHelper
import ads.loader.parseListOrDefault
import kotlinx.coroutines.launch

/**
 * The in-screen natives (AdManager.adBinding / getNativeAdLoader()): the native kind of the app's
 * merged app.ads.AdBinding, on its own. One NativeAdViewModel per screen (view model store) keeps
 * the ad; the frame's NativeHelper shows it and follows its state; the screen's lifecycle reloads
 * it on resume. [idConfigKey] names the remote ad unit ids, [defaultAdUnitId] serves without them.
 */
class InScreenNativeLoader(
    private val idConfigKey: String,
    private val defaultAdUnitId: String,
    val isFullScreen: Boolean = false,
) : NativeAdLoader {

    /** The remote value under the key: one "ca-app-pub" id, or a list; the default without one. */
    fun getAdUnitIds(): List<String> {
        val fromRemote = ConfigManager.getInstance().getString(idConfigKey, defaultAdUnitId)
        return when {
            fromRemote.isEmpty() -> listOf(defaultAdUnitId)
            fromRemote.startsWith("ca-app-pub") -> listOf(fromRemote)
            else -> fromRemote.parseListOrDefault(listOf(defaultAdUnitId))
        }
    }

    private fun idsFor(options: NativeAdOptions): List<String> {
        val ids = options.adUnitIds
        return if (ids.isNullOrEmpty()) getAdUnitIds() else listOf(ids)
    }

    /** The screen's view model, made on first use (same key as ViewModelProvider's default). */
    private fun viewModelOf(
        storeOwner: ViewModelStoreOwner,
        context: Context,
        screen: String,
        adUnitIds: List<String>,
        options: NativeAdOptions,
    ): NativeAdViewModel {
        val factory = viewModelFactory {
            initializer { NativeAdViewModel(NativeAdModel(context, screen, adUnitIds), options) }
        }
        return ViewModelProvider(storeOwner, factory)[NativeAdViewModel::class.java]
    }

    override fun loadNativeAd(
        storeOwner: ViewModelStoreOwner,
        lifecycleOwner: LifecycleOwner,
        frameLayout: FrameLayout,
        options: NativeAdOptions,
    ) {
        val adUnitIds = idsFor(options).filter { it.isNotEmpty() }
        // Every id empty: the frame is hidden.
        if (adUnitIds.isEmpty()) {
            frameLayout.visibility = View.GONE
            return
        }
        val screen = frameLayout.tag?.toString() ?: ""
        val applicationContext = frameLayout.context.applicationContext
        val viewModel = viewModelOf(storeOwner, applicationContext, screen, adUnitIds, options)
        val helper = NativeHelper(frameLayout, options, applicationContext)
        viewModel.nativeAdLiveData.observe(lifecycleOwner) { helper.showAd(it) }
        val stateObserver = NativeAdStateObserver(helper, options, frameLayout, adUnitIds.first())
        viewModel.adStateLiveData.observe(lifecycleOwner) { stateObserver(it) }
        lifecycleOwner.lifecycleScope.launch {
            LifecycleStateCollector(viewModel, lifecycleOwner, helper, screen).collect()
        }.invokeOnCompletion(NativeAdLifecycleHandler(lifecycleOwner, helper, viewModel))
    }

    override fun preloadNativeAd(
        storeOwner: ViewModelStoreOwner,
        applicationContext: Context,
        config: NativeAdOptions,
        screen: String,
    ) {
        // Making the view model starts its load.
        viewModelOf(storeOwner, applicationContext, screen, idsFor(config), config)
    }
}
