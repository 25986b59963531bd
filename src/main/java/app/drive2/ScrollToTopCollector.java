/*
 * Scrolls the Drive file list back to its first row when a true value arrives, then writes false
 * to the view model's mutableIsSignedIn flag. A false value does nothing.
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

public final class ScrollToTopCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GoogleDriveFragment fragment;
    public boolean scrollToTop;

  public ScrollToTopCollector(GoogleDriveFragment googleDriveFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = googleDriveFragment;
    }

    @Override 
    public final Continuation create(Object value, Continuation continuation) {
        ScrollToTopCollector scrollToTopCollector = new ScrollToTopCollector(this.fragment, continuation);
        // Unboxing means a null Boolean throws here instead of being treated as false.
        scrollToTopCollector.scrollToTop = ((Boolean) value).booleanValue();
        return scrollToTopCollector;
    }

    @Override 
    public final Object invoke(Object value, Object continuation) {
        return ((ScrollToTopCollector) create((Boolean) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The scroll and the flag write happen together and only in this branch.
        // scrollToPosition(0) jumps to the top without animating.
        if (this.scrollToTop) {
            GoogleDriveFragment googleDriveFragment = this.fragment;
            ((GoogleDriveBinding) googleDriveFragment.getBinding()).recyclerView.scrollToPosition(0);
            googleDriveFragment.getViewModel().mutableIsSignedIn.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
