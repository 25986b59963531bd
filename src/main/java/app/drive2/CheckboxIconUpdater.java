/*
 * Swaps the toolbar's checkbox menu icon between a selected and an unselected drawable, following
 * each Boolean it receives. It uses the same coroutine-lambda shape as its siblings: create stores
 * the value in allSelected on a new instance, and invoke runs invokeSuspend on that instance
 * straight away without suspending.
 */
package app.drive2;

import android.content.Context;

import com.quaravex.file_recovery_manager.features.backup.google.GoogleDriveFragment;
import com.melbenex.restorephotosvideos.recoverdeleteddata.R;

import app.ui.binding.GoogleDriveBinding;
import androidx.core.content.ContextCompat;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class CheckboxIconUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GoogleDriveFragment fragment;
    public boolean allSelected;

  public CheckboxIconUpdater(GoogleDriveFragment googleDriveFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = googleDriveFragment;
    }

    @Override 
    public final Continuation create(Object value, Continuation continuation) {
        CheckboxIconUpdater checkboxIconUpdater = new CheckboxIconUpdater(this.fragment, continuation);
        // A null Boolean would throw a NullPointerException while unboxing.
        checkboxIconUpdater.allSelected = ((Boolean) value).booleanValue();
        return checkboxIconUpdater;
    }

    @Override 
    public final Object invoke(Object value, Object continuation) {
        return ((CheckboxIconUpdater) create((Boolean) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The value is read before the context check, but nothing is changed until a context
        // exists.
        boolean selected = this.allSelected;
        GoogleDriveFragment googleDriveFragment = this.fragment;
        Context context = googleDriveFragment.getContext();
        // A detached fragment has no context, so the icon update is skipped. This also means
        // getBinding() is never reached while detached. If the context is present, true selects
        // ic_selected and false selects ic_select on the action_checkbox menu item.
        if (context == null) {
            return Unit.INSTANCE;
        }
        ((GoogleDriveBinding) googleDriveFragment.getBinding()).toolbar.getMenu().findItem(R.id.action_checkbox).setIcon(selected ? ContextCompat.getDrawable(context, R.drawable.ic_selected) : ContextCompat.getDrawable(context, R.drawable.ic_select));
        return Unit.INSTANCE;
    }
}
