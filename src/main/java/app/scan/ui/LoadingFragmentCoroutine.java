/*
 * Kotlin suspend lambda of arity 2 whose body only rethrows a failed result and otherwise finishes
 * with Unit. create makes a fresh instance bound to the caller's continuation. invoke builds one
 * and runs its body at once, always returning Unit whatever the body yields.
 */
package app.scan.ui;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

public final class LoadingFragmentCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The value argument is ignored; each call returns a new instance of arity 2.
        return new LoadingFragmentCoroutine(2, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // The value must be a Unit, or this cast throws ClassCastException.
        LoadingFragmentCoroutine coroutine = (LoadingFragmentCoroutine) create((Unit) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspend = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the exception if the incoming result carries a failure.
        ResultKt.throwOnFailure(result);
        return Unit.INSTANCE;
    }

    public LoadingFragmentCoroutine(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
