package app.drive;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for {@link GoogleDriveRepository#handleAuthResult}.
 */
public final class SyncStepGContinuation extends ContinuationImpl {

    /**
     * Repository instance that created the continuation.
     */
    public final GoogleDriveRepository owner;

    /**
     * Coroutine label tracking suspension progress.
     */
    public int label;

    /**
     * Result produced by the previous suspension point.
     */
    public Object result;

    /**
     * Repository reference saved across suspension points.
     */
    public GoogleDriveRepository repository;

    /**
     * @param repository Repository executing Drive operations.
     * @param completion Parent continuation used to resume the coroutine.
     */
    public SyncStepGContinuation(GoogleDriveRepository repository, ContinuationImpl completion) {
        super(completion);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume while the lower bits keep the step.
        this.label |= Integer.MIN_VALUE;
        // Returns handleAuthResult's value unwrapped, including the suspension marker; unlike the
        // other steps, there is no Result boxing here.
        return owner.handleAuthResult(null, this);
    }
}
