/*
 * Runs a stored Callback once when the lambda is invoked with a CoroutineScope. It serves as a
 * launch block that adapts a plain callback to coroutine code.
 */
package app.drive2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class InvokeCallbackCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Callback callback;

  public InvokeCallbackCollector(Callback callback, Continuation continuation) {
        super(2, continuation);
        this.callback = callback;
    }

    @Override 
    public final Continuation create(Object value, Continuation continuation) {
        // The scope argument is ignored. Only the callback is carried into the new instance.
        return new InvokeCallbackCollector(this.callback, continuation);
    }

    @Override 
    public final Object invoke(Object value, Object continuation) {
        return ((InvokeCallbackCollector) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The callback runs on whatever dispatcher launched this block, and any exception it
        // throws propagates to that coroutine.
        this.callback.invoke();
        return Unit.INSTANCE;
    }
}
