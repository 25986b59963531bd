package app.drive;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for {@link GoogleDriveRepository#ensureDriveService}.
 */
public final class SyncStepCContinuation extends ContinuationImpl {

    /**
     * Repository responsible for managing the service lifecycle.
     */
    public final GoogleDriveRepository owner;

    /**
     * Coroutine label for tracking execution state.
     */
    public int label;

    /**
     * Cached result returned by the coroutine.
     */
    public Object result;

    /**
     * @param repository Repository managing Drive APIs.
     * @param completion Continuation to resume once the coroutine completes.
     */
    public SyncStepCContinuation(GoogleDriveRepository repository, ContinuationImpl completion) {
        super(completion);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label marks a resume; the lower bits keep the step index.
        this.label |= Integer.MIN_VALUE;
        // Returns ensureDriveService's value as is, including the suspension marker, with no
        // Result boxing.
        return owner.ensureDriveService(this);
    }
}
