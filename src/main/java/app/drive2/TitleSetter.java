/*
 * Writes each received string into the Drive screen's title view. Each value is stored on a new
 * instance by create, then applied right away when invokeSuspend runs.
 */
package app.drive2;

import com.quaravex.file_recovery_manager.features.backup.google.GoogleDriveFragment;

import app.ui.binding.GoogleDriveBinding;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class TitleSetter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GoogleDriveFragment fragment;
    public Object title;

  public TitleSetter(GoogleDriveFragment googleDriveFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = googleDriveFragment;
    }

    @Override 
    public final Continuation create(Object value, Continuation continuation) {
        TitleSetter titleSetter = new TitleSetter(this.fragment, continuation);
        titleSetter.title = value;
        return titleSetter;
    }

    @Override 
    public final Object invoke(Object value, Object continuation) {
        // A non-String value fails this cast before the view is touched.
        return ((TitleSetter) create((String) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // getBinding() is called only when the lambda runs. A null title clears the text,
        // following TextView's handling of null.
        ResultKt.throwOnFailure(result);
        ((GoogleDriveBinding) this.fragment.getBinding()).title.setText((String) this.title);
        return Unit.INSTANCE;
    }
}
