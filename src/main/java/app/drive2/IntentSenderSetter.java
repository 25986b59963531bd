/*
 * Copies each IntentSender it receives into the view model's mutableErrorMessage field, despite
 * that field's name. create stores the value on a new instance, and invoke runs invokeSuspend on
 * it immediately without suspending.
 */
package app.drive2;

import android.content.IntentSender;

import com.quaravex.file_recovery_manager.features.backup.google.GoogleDriveViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class IntentSenderSetter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GoogleDriveViewModel viewModel;
    public Object intentSender;

  public IntentSenderSetter(GoogleDriveViewModel googleDriveViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = googleDriveViewModel;
    }

    @Override 
    public final Continuation create(Object value, Continuation continuation) {
        IntentSenderSetter intentSenderSetter = new IntentSenderSetter(this.viewModel, continuation);
        intentSenderSetter.intentSender = value;
        return intentSenderSetter;
    }

    @Override 
    public final Object invoke(Object value, Object continuation) {
        // A value of any other type fails here with a ClassCastException before anything is
        // stored.
        return ((IntentSenderSetter) create((IntentSender) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // A null intent sender is written as null, since the field is set without any check.
        this.viewModel.mutableErrorMessage.setValue((IntentSender) this.intentSender);
        return Unit.INSTANCE;
    }
}
