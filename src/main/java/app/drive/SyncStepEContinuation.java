package app.drive;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for {@link FileScanner#getFilesByType}.
 */
public final class SyncStepEContinuation extends ContinuationImpl {

    /**
     * Scanner executing the suspend point.
     */
    public final FileScanner owner;

    /**
     * Label keeping track of the running coroutine state.
     */
    public int label;

    /**
     * Result of the previous suspension point.
     */
    public Object result;

    /**
     * @param scanner    Scanner performing the retrieval.
     * @param completion Continuation responsible for resuming execution.
     */
    public SyncStepEContinuation(FileScanner scanner, ContinuationImpl completion) {
        super(completion);
        this.owner = scanner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label marks a resume; the lower bits keep the step index.
        this.label |= Integer.MIN_VALUE;
        // The argument is null, so getFilesByType must use saved state; its value is returned
        // unboxed.
        return this.owner.getFilesByType(null, this);
    }
}
