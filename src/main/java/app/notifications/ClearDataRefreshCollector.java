/*
 * Copies a Boolean flow onto the clear-data screen's swipe-refresh indicator. invoke unboxes the
 * value and passes it to create, which copies it into a new instance's refreshing field.
 * invokeSuspend then reads that field and hands it to swipeRefresh.setRefreshing, without
 * suspending.
 */
package app.notifications;

import app.ui.binding.ClearDataBinding;
import com.quaravex.file_recovery_manager.features.notifications.NotificationsClearDataFragment;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class ClearDataRefreshCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Unboxed copy of the emitted value, set only in create. A null Boolean fails the unboxing
     * there with NullPointerException.
     */
    public boolean refreshing;

    /** The instance handed to collectLatest; create() makes a fresh one for each value. */
    public ClearDataRefreshCollector(NotificationsClearDataFragment fragment) {
        this(fragment, null);
    }

    public ClearDataRefreshCollector(NotificationsClearDataFragment fragment, Continuation continuation) {
        // Arity 2 counts the value and the continuation that Function2.invoke receives.
        super(2, continuation);
        this.fragment = fragment;
    }

    public final NotificationsClearDataFragment fragment;

    @Override
    public final Continuation create(Object value, Continuation completion) {
        var collector = new ClearDataRefreshCollector(fragment, completion);
        collector.refreshing = (Boolean) value;
        return collector;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        ((Boolean) value).booleanValue();
        return ((ClearDataRefreshCollector) create((Boolean) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure result before the binding is read.
        ResultKt.throwOnFailure(result);
        boolean r = this.refreshing;
        ClearDataBinding binding = (ClearDataBinding) fragment.getBinding();
        // true shows the refresh spinner and false hides it. The value is written unconditionally,
        // so repeating the same value is harmless.
        binding.swipeRefresh.setRefreshing(r);
        return Unit.INSTANCE;
    }
}
