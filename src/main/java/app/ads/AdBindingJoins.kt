package app.ads

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.base.ads.admob.nativead.LoadedAd
import com.base.ads.admob.nativead.NativeAdViewModel
import com.quaravex.file_recovery_manager.features.backup.google.GoogleDriveViewModel

// Names AdBinding's app kinds call, joined to the members that serve them.
fun <T> LiveData<T>.e(owner: LifecycleOwner, observer: Observer<in T>) = observe(owner, observer)
fun <T> LiveData<T>.d(): T? = value

/** The view model's native config (the frame's NativeHelper takes it over). */
val NativeAdViewModel.progress: LiveData<adconfig.NativeAdConfig> get() = MutableLiveData(config)
/** The loaded ad. */
val NativeAdViewModel.state get() = nativeAdLiveData
/** The ad state (loading, show, hide ...). */
val NativeAdViewModel.events get() = adStateLiveData
fun NativeAdViewModel.refresh() = reloadNative(true)
fun NativeAdViewModel.load(isReload: Boolean) = reloadNative(isReload)
val LoadedAd.shown get() = used
fun LoadedAd.isStale() = isExpired()

/** After the deletes: the file list without selection (the Drive screen ends a delete so). */
fun GoogleDriveViewModel.reloadFiles() = clearSelection()
