/*
 * Acts as one FlowCollector whose integer kind picks its behaviour. It can add a header item to
 * paging data for one of two view models, pass constraint changes to a WorkManager listener, or
 * turn purchase lists into a boolean. It can also hand each value to a lambda built through
 * LibraryLambdas.build. The downstream and source fields are cast differently for each kind, so
 * the constructor arguments must match the kind or emit throws ClassCastException. The secondary
 * constructor fixes kind 4 with an IntRef source, and emitIfNewer also reads source as that
 * IntRef.
 */
package app.scan.preview

import android.os.Build
import android.util.Log
import androidx.work.impl.constraints.ConstraintsState
import androidx.work.impl.constraints.OnConstraintsStateChangedListener
import androidx.work.impl.model.WorkSpec
import kotlin.collections.IndexedValue
import app.core.LibraryLambdas
import androidx.paging.PagingData
import androidx.paging.insertHeaderItem
import model.PurchaseInfo as PurchaseRecord
import model.FolderItem
import model.SummaryItem
import com.quaravex.file_recovery_manager.features.scan_preview.viewmodel.ScanPreviewDocumentViewModel
import com.quaravex.file_recovery_manager.features.scan_preview.viewmodel.ScanPreviewViewModel
import com.hk.draberex.ads.billing.BillingManager
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

// kind selects which pairing of downstream and source this collector handles.
class ScanPreviewCollector(
    private val kind: Int,
    private val downstream: Any?,
    private val source: Any?,
) : FlowCollector<Any?> {

    /**
     * The IntRef holds the highest index forwarded so far.
     */
    constructor(downstream: FlowCollector<Any?>, source: Ref.IntRef) : this(4, downstream, source)

    // Forwards an event's value only when its index is newer than the last one forwarded.
    suspend fun emitIfNewer(event: IndexedValue<Any?>) {
        // Throws ClassCastException unless this instance was built with an IntRef source.
        val current = source as Ref.IntRef
        val seq = event.index
        // The comparison is strict, so duplicate and older indices are dropped: with element 3,
        // index 3 is skipped, while index 5 is forwarded and element becomes 5.
        if (seq > current.element) {
            (downstream as FlowCollector<Any?>).emit(event.value)
            // This runs only after emit returns, so if emit throws, the counter stays unchanged
            // and the same index can pass again.
            current.element = seq
        }
    }

    override suspend fun emit(value: Any?) {
        // Kinds 0 to 6 have their own branches; any other value falls through to the generic
        // onEvent call.
        when (kind) {
            0 -> {
                // The header counts are read when each PagingData arrives, so every page stream
                // shows the counts as they stood at that moment.
                val model = source as ScanPreviewDocumentViewModel
                (downstream as FlowCollector<Any?>).emit(
                    (value as PagingData<Any>).insertHeaderItem(
                        item = FolderItem(model.itemCount.value, model.totalCount.value),
                    )
                )
            }
            // This works like kind 0, but the counts become strings for a SummaryItem.
            1 -> {
                val model = source as ScanPreviewViewModel
                (downstream as FlowCollector<Any?>).emit(
                    (value as PagingData<Any>).insertHeaderItem(
                        item = SummaryItem(
                            model.itemCount.value.toString(),
                            model.totalCount.value.toString(),
                        ),
                    )
                )
            }
            2 -> {
                val constraintState = value as ConstraintsState
                // The WorkSpec is fixed at construction, so every state change is reported with
                // the same record.
                val record = source as WorkSpec
                (downstream as OnConstraintsStateChangedListener).onConstraintsStateChanged(record, constraintState)
            }
            3 -> {
                val targetSet = value as List<PurchaseRecord>
                // The cached purchases are reloaded for every list emitted.
                val purchaseSet = (source as BillingManager).loadCachedPurchases()
                // The result is true when any record has at least one product id among the cached
                // purchases, and false for an empty list.
                Log.d("BillingExtension", "getIsPurchaseProFlow: $purchaseSet $targetSet")
                (downstream as FlowCollector<Any?>).emit(
                    targetSet.any { product ->
                        product.productIds().any(purchaseSet::contains)
                    }
                )
            }
            4 -> {
                (LibraryLambdas.build("androidx.paging.CachedPageEventFlow\$downstreamFlow\$1\$2", source, downstream) as FlowCollector<Any?>).emit(value)
            }
            5 -> {
                (LibraryLambdas.build("androidx.paging.PageFetcherSnapshot\$collectAsGenerationalViewportHints\$4", downstream, source) as FlowCollector<Any?>).emit(value)
            }
            6 -> {
                // Logs only when the Paging tag allows verbose level, which is 2.
                // The handler runs on the repository's main context and emit suspends until it
                // returns.
                (LibraryLambdas.build("androidx.paging.PagingDataPresenter\$collectFrom\$2\$1", downstream, source) as FlowCollector<Any?>).emit(value)
            }
            else -> {
                // The !! throws NullPointerException when source is null; whatever onEvent returns
                // is emitted downstream.
                val result = LibraryLambdas.callSuspend(source!!, "onEvent", value)
                (downstream as FlowCollector<Any?>).emit(result)
            }
        }
    }
}
