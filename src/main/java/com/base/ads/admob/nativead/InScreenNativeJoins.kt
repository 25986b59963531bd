package com.base.ads.admob.nativead

import adconfig.NativeAdConfig
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.reflect.KClass

// Names app.ads.AdBinding's in-screen native kind calls, joined to the parts of the native-ad layer.

/** Makes the screen's NativeAdViewModel for [source] with [options]. */
class NativeAdViewModelFactory(private val source: NativeAdModel, private val options: NativeAdConfig) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T {
        @Suppress("UNCHECKED_CAST")
        return NativeAdViewModel(source, options) as T
    }
}

/** The ad state observer of the frame (tracks SHOW/HIDE under [screen]). */
@Suppress("UNUSED_PARAMETER")
fun NativeAdEventObserver(helper: NativeHelper, options: NativeAdConfig, frame: FrameLayout, screen: String, kind: Int) =
    NativeAdStateObserver(helper, options, frame, screen)

/** Follows the screen's lifecycle (reload on resume ...) while it lives. */
@Suppress("UNUSED_PARAMETER")
fun NativeAdCollector(
    completion: Continuation<*>?, owner: LifecycleOwner, viewModel: NativeAdViewModel, helper: NativeHelper, screen: String
): suspend CoroutineScope.() -> Unit = { LifecycleStateCollector(viewModel, owner, helper, screen).collect() }

@Suppress("UNUSED_PARAMETER")
fun NativeAdCompletionHandler(owner: LifecycleOwner, kind: Int, helper: NativeHelper, viewModel: NativeAdViewModel) =
    NativeAdLifecycleHandler(owner, helper, viewModel)
