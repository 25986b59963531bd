/*
 * Suspension record for WorkerWrapper.executeState. It keeps the wrapper and the result, sets the
 * sign bit of state to mark a resumption and re-enters executeState with this record.
 */
package app.tasks;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WorkerWrapperContinuation extends ContinuationImpl {
    public WorkerWrapper wrapper;
    public Object result;
    public int state;
    public final WorkerWrapper owner;

    public WorkerWrapperContinuation(WorkerWrapper owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return WorkerWrapper.executeState(owner, this);
    }
}
