package app.drive;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for {@link GoogleDriveRepository#uploadFile}.
 */
public final class SyncStepKContinuation extends ContinuationImpl {

    /**
     * Repository responsible for Drive interactions.
     */
    public final GoogleDriveRepository owner;

    /**
     * Coroutine suspension marker.
     */
    public int label;

    /**
     * Result stored after each suspension checkpoint.
     */
    public Object result;

    /**
     * @param repository Repository executing Drive operations.
     * @param completion Continuation to resume after suspension.
     */
    public SyncStepKContinuation(GoogleDriveRepository repository, ContinuationImpl completion) {
        super(completion);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label marks a resume; the lower bits keep the step index.
        this.label |= Integer.MIN_VALUE;

        // All three arguments are null, so uploadFile must restore them from saved state when
        // resumed.
        Object uploadResult = owner.uploadFile(null, null, null, this);
        // Suspension is passed up as is; a completed value is boxed in Result below.
        if (uploadResult == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return uploadResult;
        }
        return new Result(uploadResult);
    }
}
