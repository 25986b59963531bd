/*
 * Updates the clear-data screen with each list a flow emits. The list goes to the fragment's
 * adapter, and the list view and empty view swap visibility depending on whether the list is
 * empty. The Kotlin coroutine runtime calls invoke with a value and a continuation. invoke builds
 * a fresh instance through create, which stores the value in items, and then runs invokeSuspend,
 * which does all the work without ever suspending.
 */
package app.notifications;

import app.ui.binding.ClearDataBinding;
import com.quaravex.file_recovery_manager.features.notifications.NotificationsClearDataFragment;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.util.List;
import kotlin.ResultKt;

public final class ClearDataListUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the emitted value as an Object. invoke casts it to List before create stores it, and
     * invokeSuspend casts it again to read it.
     */
    public Object items;

    /** The instance handed to collectLatest; create() makes a fresh one for each value. */
    public ClearDataListUpdater(NotificationsClearDataFragment fragment) {
        this(fragment, null);
    }

    public ClearDataListUpdater(NotificationsClearDataFragment fragment, Continuation continuation) {
        // Arity 2 matches Function2: the emitted value plus the continuation.
        super(2, continuation);
        this.fragment = fragment;
    }

    public final NotificationsClearDataFragment fragment;

    @Override
    public final Continuation create(Object value, Continuation completion) {
        var collector = new ClearDataListUpdater(fragment, completion);
        collector.items = value;
        return collector;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((ClearDataListUpdater) create((List) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any view or adapter is
        // touched.
        ResultKt.throwOnFailure(result);
        List list = (List) items;
        NotificationsClearDataFragment currentFragment = fragment;
        currentFragment.adapter.setItems(list);
        // Example: an empty list hides listView and shows emptyView, while a list of three items
        // shows listView and hides emptyView.
        boolean empty = list.isEmpty();
        ClearDataBinding binding = (ClearDataBinding) currentFragment.getBinding();
        binding.listView.setVisibility(empty ? android.view.View.GONE : android.view.View.VISIBLE);
        binding.emptyView.setVisibility(empty ? android.view.View.VISIBLE : android.view.View.GONE);
        return Unit.INSTANCE;
    }
}
