/*
 * Coroutine block that receives a Boolean and sets the fragment's binding checkbox to it. invoke
 * calls create, which builds a fresh instance holding the Boolean in Z$0, and then runs
 * invokeSuspend on that instance with Unit as the resume value; the block never suspends and
 * returns Unit.
 */
package app.melbenex.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaravex.file_recovery_manager.features.melbenex.MelbeNexFragment;

import app.ui.binding.MelbeNexBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class CheckedStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create before the block runs; invokeSuspend reads the checkbox state from here.
     */
    public /*synthetic*/ boolean Z$0;
    public final /*synthetic*/ MelbeNexFragment this$0;

    public CheckedStateCollector(MelbeNexFragment melbeNexFragment, Continuation continuation) {
        super(2, continuation);
        this.this$0 = melbeNexFragment;
    }

    @Nullable
    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value is a failure result; the Unit passed by invoke lets it
        // continue.
        ResultKt.throwOnFailure(object);
        boolean bl = this.Z$0;
        ((MelbeNexBinding) this.this$0.getBinding()).checkBox.setChecked(bl);
        return Unit.INSTANCE;
    }

    @NonNull
    @Override
    public final Continuation create(@Nullable Object object, @NonNull Continuation continuation) {
        CheckedStateCollector checkedStateCollector = new CheckedStateCollector(this.this$0, continuation);
        checkedStateCollector.Z$0 = ((Boolean) object);
        return checkedStateCollector;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // Unboxing throws NullPointerException for a null first argument and ClassCastException
        // for a non-Boolean one.
        boolean bl = (Boolean) object;
        return ((CheckedStateCollector) this.create(bl, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }
}
