package app.scan.ui;

import app.unit.Unit;

import app.continuation.Continuation2;

import app.intrinsics.CoroutineSingletons;

import app.coroutine.ContinuationImpl;

import app.function.Function2;

import app.core.di.AdsHelper;

public final class LoadingFragmentCoroutine extends ContinuationImpl implements Function2 {
    @Override
    public final Continuation2 create(Object value, Continuation2 continuation) {
        // value is ignored; each call builds a fresh instance with arity 2 on the given
        // continuation.
        return new LoadingFragmentCoroutine(2, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        LoadingFragmentCoroutine coroutine = (LoadingFragmentCoroutine) create((Unit) value, (Continuation2) continuation);
        Unit unit = Unit.INSTANCE;
        // The body runs at once and its return value is dropped; invoke always returns Unit.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    /**
     * Never suspends: after passing result to rethrowFailure it always returns Unit.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspend = CoroutineSingletons.COROUTINE_SUSPENDED;
        AdsHelper.rethrowFailure(result);
        return Unit.INSTANCE;
    }

    public LoadingFragmentCoroutine(int arity, Continuation2 continuation) {
        super(arity, continuation);
    }
}
