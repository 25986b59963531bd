package app.detail;

import H5.A_2;

import V5.p_2;

import app.filedetail.DeleteSuccess;
import app.filedetail.ErrorState;
import app.filedetail.ViewState;

import com.quaravex.file_recovery_manager.features.yourfiles.your_detail.YourFileDetailFragment;

/**
 * On DeleteSuccess, this sends the file path and type under the key file_deleted. ErrorState and
 * other states do nothing.
 */
public final class DeleteCompletionLambda extends O5.j implements p_2 {
    public Object state;
    public final YourFileDetailFragment fragment;

    public DeleteCompletionLambda(YourFileDetailFragment yourFileDetailFragment, M5.g_2 continuation2) {
        super(2, continuation2);
        this.fragment = yourFileDetailFragment;
    }

    @Override
    public final M5.g_2 create(Object obj, M5.g_2 continuation2) {
        DeleteCompletionLambda deleteCompletionLambda = new DeleteCompletionLambda(this.fragment, continuation2);
        // The emitted ViewState is kept here for invokeSuspend to read.
        deleteCompletionLambda.state = obj;
        return deleteCompletionLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DeleteCompletionLambda) create((ViewState) obj, (M5.g_2) obj2)).invokeSuspend(A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        N5.a_2 coroutineSingletons = N5.a_2.COROUTINE_SUSPENDED;
        X0.f_2.r(obj);
        ViewState viewState = (ViewState) this.state;
        if (viewState instanceof DeleteSuccess) {
            H5.j[] resultEntries = new H5.j[2];
            resultEntries[0] = new H5.j("file_path", this.fragment.getArgs().getFilePath());
            resultEntries[1] = new H5.j("file_type", this.fragment.getArgs().getFileType());
            U6.b_2.q(s3.c_2.c(resultEntries), this.fragment, "file_deleted");
            // Called only after the result has been handed over.
            com.bumptech.glide.d_2.g(this.fragment).p();
        } else {
            boolean z = viewState instanceof ErrorState;
        }
        return A_2.a;
    }
}
