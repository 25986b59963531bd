package app.drive;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for {@link GoogleDriveRepository#restoreSession}.
 */
public final class SyncStepHContinuation extends ContinuationImpl {

    /**
     * Repository associated with this continuation.
     */
    public final GoogleDriveRepository owner;

    /**
     * Coroutine suspension label.
     */
    public int label;

    /**
     * Result from the previous suspension point.
     */
    public Object result;

    /**
     * @param repository Repository managing Drive access.
     * @param completion Parent continuation used for resumption.
     */
    public SyncStepHContinuation(GoogleDriveRepository repository, ContinuationImpl completion) {
        super(completion);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label marks a resume; the lower bits keep the step index.
        this.label |= Integer.MIN_VALUE;

        // restoreSession takes only the continuation, so resuming it needs no other arguments.
        Object sessionResult = owner.restoreSession(this);
        // The suspension marker passes through; a finished value is boxed in Result.
        if (sessionResult == CoroutineSingletons.COROUTINE_SUSPENDED) return sessionResult;
        return new Result(sessionResult);
    }
}
