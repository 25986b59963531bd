/*
 * Holds the state of ScanPreviewAllViewModel.loadCounts while it is suspended: an iterator over
 * entries, the FileType being processed and a map of counts, so the loop can continue after each
 * suspension. invokeSuspend feeds the result back and calls loadCounts with this record.
 */
package app.scan.preview;

import com.quaravex.file_recovery_manager.data.repository.FileType;
import com.quaravex.file_recovery_manager.features.scan_preview.viewmodel.ScanPreviewAllViewModel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;
import java.util.Map;

public final class ScanPreviewAllContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public int index;
    public Iterator entries;
    public ScanPreviewAllViewModel viewModel;
    public FileType currentType;
    public Map countsByType;
    public final ScanPreviewAllViewModel owner;

    public ScanPreviewAllContinuation(ScanPreviewAllViewModel owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of state flags this record as resumed.
        this.state |= Integer.MIN_VALUE;
        return owner.loadCounts(this);
    }
}
