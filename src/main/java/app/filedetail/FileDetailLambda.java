/*
 * Coroutine body run for each view state the file detail fragment collects. create binds a fresh
 * copy to the fragment and stores the incoming state, invoke runs that copy at once, and
 * invokeSuspend acts on the stored state. Only a successful delete has an effect: it pops the
 * fragment off the navigation back stack.
 */
package app.filedetail;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;


import com.quaravex.file_recovery_manager.features.melbenex.detail.FileDetailFragment;
import kotlin.ResultKt;

public final class FileDetailLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public FileDetailLambda( final FileDetailFragment fragment, final Continuation continuation ) {
        super( 2, continuation );
        this.fragment = fragment;
    }

    /**
     * The state passed to create. invokeSuspend reads it from here rather than from its own
     * argument, which only carries the resume result.
     */
    public Object result;

    public final FileDetailFragment fragment;

    @Override
    public final Continuation create( final Object obj, final Continuation continuation ) {
        FileDetailLambda lambda = new FileDetailLambda( fragment, continuation );
        lambda.result = obj;
        return lambda;
    }

    @Override
    public final Object invoke( final Object obj, final Object obj2 ) {
        // A non-ViewState first argument fails this cast with ClassCastException before any work
        // runs.
        return ( (FileDetailLambda) create( (ViewState) obj, (Continuation) obj2 ) ).invokeSuspend( Unit.INSTANCE );
    }

    @Override
    public final Object invokeSuspend( final Object obj ) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure( obj );
        final ViewState it = (ViewState) this.result;
        // Any state other than DeleteSuccess falls through and returns Unit, leaving navigation
        // unchanged.
        if ( it instanceof DeleteSuccess ) {
            androidx.navigation.fragment.NavHostFragment.findNavController( fragment ).popBackStack();
        }
        else if ( it instanceof ErrorState ) {
            // No action for error states
        }
        return Unit.INSTANCE;
    }
}
