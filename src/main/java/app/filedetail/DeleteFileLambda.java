/*
 * Kotlin coroutine body of arity two that deletes one file and returns the result of File.delete.
 * create makes a fresh copy bound to the same file for each new continuation. invoke builds that
 * copy and runs it at once, and invokeSuspend does the work without suspending.
 */
package app.filedetail;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;


import java.io.File;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class DeleteFileLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public DeleteFileLambda( final File file, final Continuation continuation ) {
        super( 2, continuation );
        this.file = file;
    }

    public final File file;

    @Override
    public final Continuation create( final Object obj, final Continuation continuation ) {
        return new DeleteFileLambda( file, continuation );
    }

    @Override
    public final Object invoke( final Object obj, final Object obj2 ) {
        return ( (DeleteFileLambda) create( (CoroutineScope) obj, (Continuation) obj2 ) ).invokeSuspend( Unit.INSTANCE );
    }

    @Override
    public final Object invokeSuspend( final Object obj ) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed result passed in on resume before the file is touched.
        ResultKt.throwOnFailure( obj );
        // The boolean from File.delete is boxed and returned as the coroutine's result: false when
        // nothing was deleted.
        return file.delete();
    }
}
