package app.scan.preview

import app.core.cache.PagingCacheScope
import app.core.callbacks.ViewModelCallback
import app.core.di.ConfigHolder
import app.core.di.TypedHolder
import app.core.math.LoadRequest
import app.core.math.MainHandlerProvider
import app.core.math.PagingFlowFactory
import app.core.math.PagingSession
import app.core.math.PagingSourceSupplier
import app.core.math.SharedPagingData
import app.core.math.SnapshotEventAction
import com.quaravex.file_recovery_manager.features.scan_preview.viewmodel.ScanPreviewDocumentViewModel
import com.quaravex.file_recovery_manager.features.scan_preview.viewmodel.ScanPreviewViewModel
import com.hk.draberex.ads.billing.PurchaseStateTransform
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onEach

/**
 * kind picks the branch; source must have the type that branch casts to, or the call throws
 * ClassCastException.
 */
class ScanPreviewFlowBuilder(private val kind: Int, private val source: Any?) : suspend (Any?, Any?) -> Any? {

    /**
     * Kind 4 reaches the else branch, which delegates directly to the transform.
     */
    constructor(transform: PurchaseStateTransform) : this(4, transform)

    override suspend fun invoke(collector: Any?, value: Any?): Any? {
        when (kind) {
            0 -> {
                (value as Number).toInt()
                val model = source as ScanPreviewDocumentViewModel
                val mapper = com.facebook.login.h_2(14)
                // A new factory is built on every call, so each invocation starts its own paging
                // flow.
                val fetcher = PagingFlowFactory(
                    PagingSourceSupplier(ViewModelCallback(model, 15), null),
                    mapper,
                )
                // Suspends until the paging flow completes, forwarding every item to the
                // collector.
                return (collector as FlowCollector<Any?>).emitAll(
                    ScanPreviewPagingFlow(fetcher.flow, model, 0),
                )
            }
            1 -> {
                (value as Number).toInt()
                val model = source as ScanPreviewViewModel
                val mapper = com.facebook.login.h_2(14)
                val fetcher = PagingFlowFactory(
                    PagingSourceSupplier(ViewModelCallback(model, 16), null),
                    mapper,
                )
                return (collector as FlowCollector<Any?>).emitAll(
                    ScanPreviewPagingFlow(fetcher.flow, model, 1),
                )
            }
            2 -> {
                val request = value as LoadRequest
                return (collector as FlowCollector<Any?>).emit(SharedPagingData(source as PagingCacheScope, request))
            }
            3 -> {
                val swapper = value as PagingSession
                val fetcher = source as PagingFlowFactory
                // Snapshot events pass through the action before the request exposes them.
                return (collector as FlowCollector<Any?>).emit(
                    LoadRequest(
                        swapper.snapshot.eventFlow.onEach(SnapshotEventAction(2, null)),
                        ConfigHolder(fetcher, fetcher.eventBus),
                        TypedHolder(swapper.snapshot, 16),
                        MainHandlerProvider.EMPTY_HANDLER,
                    ),
                )
            }
            else -> return (source as PurchaseStateTransform).invoke(collector, value)
        }
    }
}
