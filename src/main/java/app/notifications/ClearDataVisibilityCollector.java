/*
 * Toggles the clear-data screen's status view from a Boolean flow. invoke unboxes the value and
 * create stores it in a new instance's visible field. invokeSuspend then maps it to a visibility
 * constant on statusView, without suspending.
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

public final class ClearDataVisibilityCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Unboxed copy of the emitted value, written only in create. A null Boolean fails there with
     * NullPointerException.
     */
    public boolean visible;

    /** The instance handed to collectLatest; create() makes a fresh one for each value. */
    public ClearDataVisibilityCollector(NotificationsClearDataFragment fragment) {
        this(fragment, null);
    }

    public ClearDataVisibilityCollector(NotificationsClearDataFragment fragment, Continuation continuation) {
        // Arity 2 covers the emitted value and the continuation.
        super(2, continuation);
        this.fragment = fragment;
    }

    public final NotificationsClearDataFragment fragment;

    @Override
    public final Continuation create(Object value, Continuation completion) {
        var collector = new ClearDataVisibilityCollector(fragment, completion);
        collector.visible = (Boolean) value;
        return collector;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        ((Boolean) value).booleanValue();
        return ((ClearDataVisibilityCollector) create((Boolean) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure result so that no view change happens on a failed resume.
        ResultKt.throwOnFailure(result);
        boolean v = this.visible;
        ClearDataBinding binding = (ClearDataBinding) fragment.getBinding();
        // Example: true makes statusView VISIBLE, and false makes it GONE, so it takes no layout
        // space.
        binding.statusView.setVisibility(v ? android.view.View.VISIBLE : android.view.View.GONE);
        return Unit.INSTANCE;
    }
}
