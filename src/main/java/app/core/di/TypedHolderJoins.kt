package app.core.di

import adtask.AdLoadTask
import com.quaravex.file_recovery_manager.features.melbenex.detail.FileDetailFragment

// Names TypedHolder's app kinds read, joined to the members that hold them.
/** The native-ad cache load (AdLoadTask): its store and config under the names TypedHolder reads. */
val AdLoadTask.cache get() = store
val AdLoadTask.request get() = config
/** The file-detail screen's view models, read as the Lazy delegates that hold them. */
val FileDetailFragment.detailViewModel get() = lazyOf(fileDetailViewModel)
val FileDetailFragment.recoveringViewModel get() = lazyOf(fileRecoveringViewModel)
