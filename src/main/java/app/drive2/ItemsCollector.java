/*
 * Reacts to each emitted list by setting the Drive view model's mutableIsLoading flag to true. The
 * list's contents are never read.
 */
package app.drive2;

import com.quaravex.file_recovery_manager.features.backup.google.GoogleDriveFragment;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class ItemsCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GoogleDriveFragment fragment;
    public Object items;

  public ItemsCollector(GoogleDriveFragment googleDriveFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = googleDriveFragment;
    }

    @Override 
    public final Continuation create(Object value, Continuation continuation) {
        ItemsCollector itemsCollector = new ItemsCollector(this.fragment, continuation);
        // The list is stored untyped and cast again when it is checked.
        itemsCollector.items = value;
        return itemsCollector;
    }

    @Override 
    public final Object invoke(Object value, Object continuation) {
        // A non-List value fails this cast before any state changes.
        return ((ItemsCollector) create((List) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Any non-null list, even an empty one, sets loading to true. A null list leaves the flag
        // unchanged.
        if (((List) this.items) != null) {
            this.fragment.getViewModel().mutableIsLoading.setValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
