/*
 * Suspending lambda that takes a Boolean and enables or disables the RescheduleReceiver component
 * in the given context. It completes with Unit without ever suspending.
 */
package app.tasks;

import android.content.Context;

import androidx.work.impl.background.systemalarm.RescheduleReceiver;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import network.util.ComponentUtils;
import kotlin.ResultKt;

public final class ReceiverToggle extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean enabled;
    public final Context context;

    public ReceiverToggle(Context context, Continuation continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ReceiverToggle toggle = new ReceiverToggle(context, continuation);
        // Each create call makes a fresh instance that carries its own Boolean, so one shared
        // lambda can be invoked with different values.
        toggle.enabled = (Boolean) value;
        return toggle;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        boolean toggle = ((Boolean) value).booleanValue();
        // The argument must be a Boolean; unboxing a null throws NullPointerException, and
        // otherwise the body runs at once.
        return ((ReceiverToggle) create(toggle, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the incoming result holds a failure, before the component is touched.
        ResultKt.throwOnFailure(object);
        ComponentUtils.setComponentEnabled(context, RescheduleReceiver.class, enabled);
        return Unit.INSTANCE;
    }
}
