/*
 * Suspension record for ScanPreviewCollector.emit: it keeps the resumed value and the step label,
 * then calls emit again with itself.
 */
package app.scan.preview;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DocumentFlowEmitState extends ContinuationImpl {
    public int label;
    public Object value;
    public final ScanPreviewCollector owner;

    public DocumentFlowEmitState(ScanPreviewCollector owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        // Setting the sign bit of label lets emit tell a resumption of this record from a fresh
        // call.
        this.label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
