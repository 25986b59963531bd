package app.drive;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for {@link GoogleDriveRepository#downloadFile}.
 */
public final class SyncStepFContinuation extends ContinuationImpl {

    /**
     * Reference to the repository instance owning this continuation.
     */
    public final GoogleDriveRepository owner;

    /**
     * Coroutine suspension label.
     */
    public int label;

    /**
     * Result produced by the latest suspension point.
     */
    public Object result;

    /**
     * @param repository Repository managing Drive interactions.
     * @param completion Parent continuation for resuming execution.
     */
    public SyncStepFContinuation(GoogleDriveRepository repository, ContinuationImpl completion) {
        super(completion);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label marks a resume; the lower bits keep the step index.
        this.label |= Integer.MIN_VALUE;

        // All three arguments are null, so downloadFile must restore them from saved state when
        // resumed.
        Object downloadResult = owner.downloadFile(null, null, null, this);
        // Suspension is passed up as is; a completed value is boxed in Result below.
        if (downloadResult == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return downloadResult;
        }
        return new Result(downloadResult);
    }
}
