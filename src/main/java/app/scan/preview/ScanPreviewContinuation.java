/*
 * Suspension record for ScanPreviewViewModel.refresh. The MutableStateFlow and the pending value
 * are kept alive across a suspension, and invokeSuspend stores the result and calls refresh again
 * with this record.
 */
package app.scan.preview;

import com.quaravex.file_recovery_manager.features.scan_preview.viewmodel.ScanPreviewViewModel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ScanPreviewContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public MutableStateFlow state;
    public Object value;
    public final ScanPreviewViewModel viewModel;

    public ScanPreviewContinuation(ScanPreviewViewModel viewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells refresh that this is a resumption, not a new call.
        this.label |= Integer.MIN_VALUE;
        return viewModel.refresh(this);
    }
}
