/*
 * Mirrors a Boolean flow onto the notifications screen's swipe-refresh indicator. invoke unboxes
 * the value and create copies it into a new instance's refreshing field. invokeSuspend then reads
 * that field and passes it to swipeRefresh.setRefreshing, without suspending.
 */
package app.notifications;

import app.ui.binding.NotificationsBinding;
import com.quaravex.file_recovery_manager.features.notifications.NotificationsFragment;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class NotificationsRefreshCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Unboxed copy of the emitted value, assigned only in create. A null Boolean throws
     * NullPointerException there.
     */
    public boolean refreshing;

    /** The instance handed to collectLatest; create() makes a fresh one for each value. */
    public NotificationsRefreshCollector(NotificationsFragment fragment) {
        this(fragment, null);
    }

    public NotificationsRefreshCollector(NotificationsFragment fragment, Continuation continuation) {
        // Arity 2 covers the value and the continuation.
        super(2, continuation);
        this.fragment = fragment;
    }

    public final NotificationsFragment fragment;

    @Override
    public final Continuation create(Object value, Continuation completion) {
        var collector = new NotificationsRefreshCollector(fragment, completion);
        collector.refreshing = (Boolean) value;
        return collector;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        ((Boolean) value).booleanValue();
        return ((NotificationsRefreshCollector) create((Boolean) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure result before the binding is read.
        ResultKt.throwOnFailure(result);
        boolean r = this.refreshing;
        NotificationsBinding binding = (NotificationsBinding) fragment.getBinding();
        // true shows the spinner and false hides it. The value is written even when it has not
        // changed.
        binding.swipeRefresh.setRefreshing(r);
        return Unit.INSTANCE;
    }
}
