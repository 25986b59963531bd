/*
 * Coroutine block that reacts to a delete ViewState for YourFileDetailFragment. On DeleteSuccess
 * it publishes a "file_deleted" fragment result with the file path and type from the fragment's
 * navigation arguments, then pops the back stack. create copies the block with the incoming state
 * and invoke runs that copy, so each state is handled by its own instance.
 */
package app.detail;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import app.filedetail.DeleteSuccess;
import app.filedetail.ErrorState;
import app.filedetail.ViewState;

import com.quaravex.file_recovery_manager.features.yourfiles.your_detail.YourFileDetailFragment;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.Pair;

public final class DeleteCompletionLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object state;
    public final YourFileDetailFragment fragment;

    public DeleteCompletionLambda(YourFileDetailFragment yourFileDetailFragment, Continuation continuation2) {
        super(2, continuation2);
        this.fragment = yourFileDetailFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        DeleteCompletionLambda deleteCompletionLambda = new DeleteCompletionLambda(this.fragment, continuation2);
        // The incoming value is stored on the fresh copy so invokeSuspend can read it without one
        // state overwriting another.
        deleteCompletionLambda.state = obj;
        return deleteCompletionLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DeleteCompletionLambda) create((ViewState) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in as the resume value is rethrown before any state is read.
        ResultKt.throwOnFailure(obj);
        ViewState viewState = (ViewState) this.state;
        if (viewState instanceof DeleteSuccess) {
            Pair[] resultEntries = new Pair[2];
            resultEntries[0] = new Pair("file_path", this.fragment.getArgs().getFilePath());
            resultEntries[1] = new Pair("file_type", this.fragment.getArgs().getFileType());
            // The result is set before popping, so whichever screen listens for "file_deleted"
            // gets the path and type of the removed file.
            androidx.fragment.app.FragmentKt.setFragmentResult(this.fragment, "file_deleted", androidx.core.os.BundleKt.bundleOf(resultEntries));
            androidx.navigation.fragment.NavHostFragment.findNavController(this.fragment).popBackStack();
        } else {
            // ErrorState and every other state leave the screen where it is.
            boolean z = viewState instanceof ErrorState;
        }
        return Unit.INSTANCE;
    }
}
