package app.filedetail;

import runtime.Unit;

import coroutines.Continuation2;

import intrinsics.CoroutineSingletons;

import continuations.ContinuationImpl;

import functions.Function2;

import app.core.di.AdsHelper;

import java.io.File;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that deletes one captured file. The Boolean from File.delete is its result.
 */
public final class DeleteFileLambda extends ContinuationImpl implements Function2 {
    public DeleteFileLambda( final File file, final Continuation2 continuation ) {
        super( 2, continuation );
        this.file = file;
    }

    public final File file;

    @Override
    public final Continuation2 create( final Object obj, final Continuation2 continuation ) {
        // The scope argument is ignored. Every run deletes the same file.
        return new DeleteFileLambda( file, continuation );
    }

    @Override
    public final Object invoke( final Object obj, final Object obj2 ) {
        return ( (DeleteFileLambda) create( (CoroutineScope) obj, (Continuation2) obj2 ) ).invokeSuspend( Unit.INSTANCE );
    }

    @Override
    public final Object invokeSuspend( final Object obj ) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AdsHelper.rethrowFailure( obj );
        // Yields false rather than throwing when the file is absent or cannot be deleted.
        return file.delete();
    }
}
