package app.drive;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for {@link GoogleDriveRepository#requestSignIn}.
 */
public final class SyncStepIContinuation extends ContinuationImpl {

    /**
     * Repository that owns this continuation.
     */
    public final GoogleDriveRepository owner;

    /**
     * Coroutine label for tracking suspension state.
     */
    public int label;

    /**
     * Result emitted during the most recent suspension point.
     */
    public Object result;

    /**
     * @param repository Repository coordinating Drive authentication.
     * @param completion Continuation responsible for resuming execution.
     */
    public SyncStepIContinuation(GoogleDriveRepository repository, ContinuationImpl completion) {
        super(completion);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label marks a resume; the lower bits keep the step index.
        this.label |= Integer.MIN_VALUE;

        // The argument is null, so requestSignIn must take its state from this continuation when
        // resumed.
        Object signInResult = owner.requestSignIn(null, this);
        // The suspension marker passes through unwrapped; a finished value is boxed in Result.
        if (signInResult == CoroutineSingletons.COROUTINE_SUSPENDED) return signInResult;
        return new Result(signInResult);
    }
}
