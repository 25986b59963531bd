/*
 * Pushes each list from a flow into the notifications fragment's socialAppsAdapter. invoke casts
 * the value to List and passes it to create, which stores it in a fresh instance's items field.
 * invokeSuspend then hands the list to setItems, without suspending.
 */
package app.notifications;

import com.quaravex.file_recovery_manager.features.notifications.NotificationsFragment;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.util.List;
import kotlin.ResultKt;

/**
 * Forwards each emitted list to socialAppsAdapter unchanged. Unlike NotificationsListUpdater, it
 * changes no view visibility.
 */
public final class NotificationsAdapterCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Emitted value stored by create. It is cast to List both in invoke and when passed to the
     * adapter.
     */
    public Object items;

    /** The instance handed to collectLatest; create() makes a fresh one for each value. */
    public NotificationsAdapterCollector(NotificationsFragment fragment) {
        this(fragment, null);
    }

    public NotificationsAdapterCollector(NotificationsFragment fragment, Continuation continuation) {
        // Arity 2 matches Function2: the value and the continuation.
        super(2, continuation);
        this.fragment = fragment;
    }

    public final NotificationsFragment fragment;

    @Override
    public final Continuation create(Object value, Continuation completion) {
        var collector = new NotificationsAdapterCollector(fragment, completion);
        collector.items = value;
        return collector;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((NotificationsAdapterCollector) create((List) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure result, so the adapter is not updated on a failed resume.
        ResultKt.throwOnFailure(result);
        // The list is passed as-is. Whether the adapter copies it depends on setItems.
        fragment.socialAppsAdapter.setItems((List) items);
        return Unit.INSTANCE;
    }
}
