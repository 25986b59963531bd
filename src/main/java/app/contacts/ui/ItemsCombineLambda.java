/*
 * Pairs a list with a boolean as a suspendable three-argument function, the shape a coroutine flow
 * combine transform takes: two values plus a continuation.
 */
package app.contacts.ui;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Pair;
import kotlin.jvm.functions.Function3;


import java.util.List;

import kotlin.Unit;
import kotlin.ResultKt;

public final class ItemsCombineLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public List items;
    public boolean checked;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        List list = (List) obj;
        boolean booleanValue = ((Boolean) obj2).booleanValue();
        // Each call builds a fresh instance bound to the caller's continuation, so separate
        // invocations never share items or checked.
        ItemsCombineLambda lambda = new ItemsCombineLambda(3, (Continuation) obj3);
        lambda.items = list;
        lambda.checked = booleanValue;
        return lambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(o);
        // Never suspends: once throwOnFailure accepts the Unit input, it returns Pair(items,
        // checked), for example ([a, b], true).
        return new Pair(this.items, this.checked);
    }

    public ItemsCombineLambda(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
