/*
 * Wraps a source Flow so that each collect call puts a ScanPreviewCollector between the source and
 * the downstream collector. The kind field picks the collector's mode and the type the scope is
 * cast to. The source emits into that ScanPreviewCollector, which holds both the downstream
 * collector and the scope, so what reaches downstream depends on that collector.
 */
package app.scan.preview;

import com.quaravex.file_recovery_manager.features.scan_preview.viewmodel.ScanPreviewDocumentViewModel;
import com.quaravex.file_recovery_manager.features.scan_preview.viewmodel.ScanPreviewViewModel;
import com.hk.draberex.ads.billing.BillingManager;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class TypedFlow implements Flow {

    /**
     * Selects the branch in collect: kinds 0, 1 and 2 cast the scope to a specific type, and any
     * other value passes it uncast.
     */
    public final int kind;
    public final Flow source;
    public final Object scope;

    public TypedFlow(Flow source, Object scope, int kind) {
        this.kind = kind;
        this.source = source;
        this.scope = scope;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object result;
        switch (this.kind) {
            case 0:
                ScanPreviewCollector scanPreviewCollector = new ScanPreviewCollector(0, collector, (ScanPreviewDocumentViewModel) this.scope);
                result = this.source.collect(scanPreviewCollector, continuation);
                // A suspended result is returned unchanged so that the caller suspends too; any
                // completed result is reported as Unit.
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            case 1:
                ScanPreviewCollector scanPreviewCollector2 = new ScanPreviewCollector(1, collector, (ScanPreviewViewModel) this.scope);
                result = this.source.collect(scanPreviewCollector2, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            case 2:
                // Kind 2 maps to collector mode 3, and the scope must be a BillingManager or the
                // cast throws ClassCastException.
                ScanPreviewCollector scanPreviewCollector3 = new ScanPreviewCollector(3, collector, (BillingManager) this.scope);
                result = this.source.collect(scanPreviewCollector3, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            default:
                // Every other kind uses collector mode 7 with the scope object as given.
                ScanPreviewCollector scanPreviewCollector4 = new ScanPreviewCollector(7, collector, this.scope);
                result = this.source.collect(scanPreviewCollector4, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
        }
    }
}
