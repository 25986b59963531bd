package app.filedetail;

import runtime.Unit;

import coroutines.Continuation2;

import intrinsics.CoroutineSingletons;

import continuations.ContinuationImpl;

import functions.Function2;

import app.core.di.AdsHelper;

import com.quaravex.file_recovery_manager.features.melbenex.detail.FileDetailFragment;

/**
 * Coroutine body run for each ViewState. create stores the state in result before invokeSuspend
 * reads it.
 */
public final class FileDetailLambda extends ContinuationImpl implements Function2 {
    public FileDetailLambda( final FileDetailFragment fragment, final Continuation2 continuation ) {
        super( 2, continuation );
        this.fragment = fragment;
    }

    public Object result;

    public final FileDetailFragment fragment;

    @Override
    public final Continuation2 create( final Object obj, final Continuation2 continuation ) {
        FileDetailLambda lambda = new FileDetailLambda( fragment, continuation );
        lambda.result = obj;
        return lambda;
    }

    @Override
    public final Object invoke( final Object obj, final Object obj2 ) {
        // Every call builds a fresh instance, so each emitted state runs with its own result.
        return ( (FileDetailLambda) create( (ViewState) obj, (Continuation2) obj2 ) ).invokeSuspend( Unit.INSTANCE );
    }

    @Override
    public final Object invokeSuspend( final Object obj ) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AdsHelper.rethrowFailure( obj );
        final ViewState it = (ViewState) this.result;
        if ( it instanceof DeleteSuccess ) {
            // After a successful delete the back stack is popped so the detail screen closes.
            com.bumptech.glide.d_2.g( fragment ).popBackStack();
        }
        else if ( it instanceof ErrorState ) {
            // No action for error states
        }
        // Every state, handled or not, completes without suspending.
        return Unit.INSTANCE;
    }
}
