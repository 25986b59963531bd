/*
 * Coroutine block that leaves the screen by popping the fragment's navigation back stack when a
 * Boolean flag is true and the view model's item list is empty. invoke runs create, which makes a
 * new instance holding the flag in Z$0, then calls invokeSuspend on it; it never suspends and
 * returns Unit.
 */
package app.melbenex.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaravex.file_recovery_manager.features.melbenex.MelbeNexFragment;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class EmptyStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public /*synthetic*/ boolean Z$0;
    public final /*synthetic*/ MelbeNexFragment this$0;

    public EmptyStateCollector(MelbeNexFragment melbeNexFragment, Continuation continuation) {
        super(2, continuation);
        this.this$0 = melbeNexFragment;
    }

    @Nullable
    @Override
    public final Object invokeSuspend(@NonNull Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(object);
        boolean bl = this.Z$0;
        MelbeNexFragment fragment = this.this$0;
        // The list is read and isEmpty is called before the flag is tested, so a null value fails
        // here even when the flag is false.
        List list = (List) fragment.getViewModel().items.getValue();
        // Both conditions must hold: a true flag with items still present, or an empty list with a
        // false flag, leaves navigation untouched.
        if (list.isEmpty() && bl) {
            androidx.navigation.fragment.NavHostFragment.findNavController(fragment).popBackStack();
        }
        return Unit.INSTANCE;
    }

    @NonNull
    @Override
    public final Continuation create(@Nullable Object object, @NonNull Continuation continuation) {
        EmptyStateCollector emptyStateCollector = new EmptyStateCollector(this.this$0, continuation);
        emptyStateCollector.Z$0 = ((Boolean) object);
        return emptyStateCollector;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        boolean bl = (Boolean) object;
        return ((EmptyStateCollector) this.create(bl, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }
}
