/*
 * Shows or hides the notifications screen's status view from a Boolean flow. invoke unboxes the
 * value and create saves it in a new instance's visible field. invokeSuspend maps it to VISIBLE or
 * GONE on statusView, without suspending.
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

public final class NotificationsVisibilityCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Unboxed emitted value, set only by create. A null Boolean fails there with
     * NullPointerException.
     */
    public boolean visible;

    /** The instance handed to collectLatest; create() makes a fresh one for each value. */
    public NotificationsVisibilityCollector(NotificationsFragment fragment) {
        this(fragment, null);
    }

    public NotificationsVisibilityCollector(NotificationsFragment fragment, Continuation continuation) {
        // Arity 2 matches the value plus the continuation.
        super(2, continuation);
        this.fragment = fragment;
    }

    public final NotificationsFragment fragment;

    @Override
    public final Continuation create(Object value, Continuation completion) {
        var collector = new NotificationsVisibilityCollector(fragment, completion);
        collector.visible = (Boolean) value;
        return collector;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        ((Boolean) value).booleanValue();
        return ((NotificationsVisibilityCollector) create((Boolean) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure result before any view change.
        ResultKt.throwOnFailure(result);
        boolean v = this.visible;
        NotificationsBinding binding = (NotificationsBinding) fragment.getBinding();
        // Example: true makes statusView VISIBLE, while false makes it GONE, so it drops out of
        // the layout.
        binding.statusView.setVisibility(v ? android.view.View.VISIBLE : android.view.View.GONE);
        return Unit.INSTANCE;
    }
}
