package app.drive;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for {@link GoogleDriveRepository#fetchFile}.
 *
 * <p>
 * Stores the coroutine label, repository reference, and the last result produced
 * at a suspension point.
 */
public final class SyncStepAContinuation extends ContinuationImpl {

    /**
     * Repository whose suspend function this continuation resumes.
     */
    public final GoogleDriveRepository owner;

    /**
     * Compiler-assigned index describing the current suspension checkpoint.
     */
    public int label;

    /**
     * Captures the result of the last completed suspension point.
     */
    public Object result;

    /**
     * @param repository Repository executing the suspend function.
     * @param completion Continuation responsible for resuming the coroutine.
     */
    public SyncStepAContinuation(GoogleDriveRepository repository, ContinuationImpl completion) {
        super(completion);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label marks this call as a resume; the lower bits still hold the step
        // index.
        this.label |= Integer.MIN_VALUE;

        // The argument is passed as null, so fetchFile must take its state from this continuation
        // when resumed.
        Object file = owner.fetchFile(null, this);
        // The suspension marker passes through unwrapped; only a finished value is boxed in
        // Result.
        if (file == CoroutineSingletons.COROUTINE_SUSPENDED) return file;
        return new Result(file);
    }
}
