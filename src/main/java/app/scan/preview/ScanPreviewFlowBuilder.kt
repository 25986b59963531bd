package app.scan.preview

import app.core.LibraryLambdas
import androidx.paging.PagingData
import app.core.math.MainHandlerProvider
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
                // A new factory is built on every call, so each invocation starts its own paging
                // flow.
                // Suspends until the paging flow completes, forwarding every item to the
                // collector.
                return (collector as FlowCollector<Any?>).emitAll(
                    model.fileRepository.loadPage(model.fileType, (value as Number).toInt()),
                )
            }
            1 -> {
                (value as Number).toInt()
                val model = source as ScanPreviewViewModel
                return (collector as FlowCollector<Any?>).emitAll(
                    model.fileRepository.loadPage(model.fileType, (value as Number).toInt()),
                )
            }
            2 -> {
                // Paging's cachedIn step: the page stream shared in the scope [source].
                return (LibraryLambdas.build("androidx.paging.CachedPagingDataKt\$cachedIn\$\$inlined\$simpleMapLatest\$1", null, source, null) as suspend (Any?, Any?) -> Any?)(collector, value)
            }
            3 -> {
                // Snapshot events pass through the action before the request exposes them.
                // Paging's PageFetcher generation step: [source] is the PageFetcher, value its GenerationInfo.
                return (LibraryLambdas.build("androidx.paging.PageFetcher\$flow\$1\$invokeSuspend\$\$inlined\$simpleMapLatest\$1", null, source, null) as suspend (Any?, Any?) -> Any?)(collector, value)
            }
            else -> return (source as PurchaseStateTransform).invoke(collector, value)
        }
    }
}
