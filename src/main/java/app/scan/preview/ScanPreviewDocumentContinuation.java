/*
 * Suspension record for ScanPreviewDocumentViewModel.refresh. The MutableStateFlow and the value
 * survive the suspension in fields, and invokeSuspend stores the result and re-enters refresh with
 * this record.
 */
package app.scan.preview;

import com.quaravex.file_recovery_manager.features.scan_preview.viewmodel.ScanPreviewDocumentViewModel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ScanPreviewDocumentContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public MutableStateFlow state;
    public Object value;
    public final ScanPreviewDocumentViewModel viewModel;

    public ScanPreviewDocumentContinuation(ScanPreviewDocumentViewModel viewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit lets refresh reuse this record rather than start over.
        this.label |= Integer.MIN_VALUE;
        return viewModel.refresh(this);
    }
}
