/*
 * Updates the notifications screen with each list a flow emits. The list goes to the fragment's
 * adapter, and three views change visibility depending on whether it is empty. The Kotlin
 * coroutine runtime calls invoke, which builds a fresh instance through create with the list in
 * items. invokeSuspend then applies the list, without suspending.
 */
package app.notifications;

import app.ui.binding.NotificationsBinding;
import com.quaravex.file_recovery_manager.features.notifications.NotificationsFragment;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.util.List;
import kotlin.ResultKt;

public final class NotificationsListUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Emitted value held as an Object. invoke casts it to List before create stores it, and
     * invokeSuspend casts it again.
     */
    public Object items;

    /** The instance handed to collectLatest; create() makes a fresh one for each value. */
    public NotificationsListUpdater(NotificationsFragment fragment) {
        this(fragment, null);
    }

    public NotificationsListUpdater(NotificationsFragment fragment, Continuation continuation) {
        // Arity 2 counts the emitted value and the continuation.
        super(2, continuation);
        this.fragment = fragment;
    }

    public final NotificationsFragment fragment;

    @Override
    public final Continuation create(Object value, Continuation completion) {
        var collector = new NotificationsListUpdater(fragment, completion);
        collector.items = value;
        return collector;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((NotificationsListUpdater) create((List) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure result before the adapter or any view is touched.
        ResultKt.throwOnFailure(result);
        List list = (List) items;
        NotificationsFragment currentFragment = fragment;
        currentFragment.adapter.setItems(list);
        // Example: an empty list hides listView and contentView and shows emptyView. A list with
        // five items shows listView and contentView and hides emptyView.
        boolean empty = list.isEmpty();
        NotificationsBinding binding = (NotificationsBinding) currentFragment.getBinding();
        binding.listView.setVisibility(empty ? android.view.View.GONE : android.view.View.VISIBLE);
        binding.emptyView.setVisibility(empty ? android.view.View.VISIBLE : android.view.View.GONE);
        // contentView follows listView, so both are hidden together when there is nothing to show.
        binding.contentView.setVisibility(empty ? android.view.View.GONE : android.view.View.VISIBLE);
        return Unit.INSTANCE;
    }
}
