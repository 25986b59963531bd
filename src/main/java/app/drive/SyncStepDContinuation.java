package app.drive;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for {@link GoogleDriveRepository#findFile}.
 *
 * <p>
 * Stores the label tracking the current step, the repository,
 * and the previous result produced during suspension.
 */
public final class SyncStepDContinuation extends ContinuationImpl {

    /**
     * Repository that will execute the Drive file search.
     */
    public final GoogleDriveRepository owner;

    /**
     * Coroutine label describing the current suspension point.
     */
    public int label;

    /**
     * Result captured from the previous suspension phase.
     */
    public Object result;

    /**
     * @param repository Repository executing the Drive queries.
     * @param completion Continuation responsible for resuming the coroutine.
     */
    public SyncStepDContinuation(GoogleDriveRepository repository, ContinuationImpl completion) {
        super(completion);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label marks a resume; the lower bits keep the step index.
        this.label |= Integer.MIN_VALUE;

        // Both arguments are null, so findFile must restore them from this continuation when
        // resumed.
        Object findResult = owner.findFile(null, null, this);
        // Suspension is passed up unwrapped; only a completed value is boxed in Result below.
        if (findResult == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return findResult;
        }
        return new Result(findResult);
    }
}
