package app.contacts.ui;

import app.coroutines.ContinuationImpl;
import app.coroutines.Continuation2;
import app.coroutines.CoroutineSingletons;
import app.coroutines.PathSegment;
import app.coroutines.SuspendFunction3;

import app.core.di.AdsHelper;

import java.util.List;

import kotlin.Unit;

/**
 * Combines a list and a checked flag into one PathSegment without ever suspending.
 */
public final class ItemsCombineLambda extends ContinuationImpl implements SuspendFunction3 {
    public List items;
    public boolean checked;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        List list = (List) obj;
        boolean booleanValue = ((Boolean) obj2).booleanValue();
        // A fresh instance is made per call, so concurrent combines never share the items or
        // checked fields.
        ItemsCombineLambda lambda = new ItemsCombineLambda(3, (Continuation2) obj3);
        lambda.items = list;
        lambda.checked = booleanValue;
        return lambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown here before any value is built.
        AdsHelper.rethrowFailure(o);
        return new PathSegment(this.items, this.checked);
    }

    public ItemsCombineLambda(int arity, Continuation2 continuation) {
        super(arity, continuation);
    }
}
