/*
 * Second suspension record for FilePagingSource.loadPage, holding only two counters and the
 * result; on resumption it stores the result and calls loadPage again.
 */
package app.scan.preview;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateContinuation extends ContinuationImpl {
    public int count;
    public int state;
    public Object result;
    public int index;
    public final FilePagingSource owner;

    public StateContinuation(FilePagingSource owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks the resumption.
        this.state |= Integer.MIN_VALUE;
        return owner.loadPage(null, this);
    }
}
