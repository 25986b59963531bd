/*
 * Coroutine block that deletes one file and yields Boolean.TRUE only when File.delete succeeds.
 * create builds a fresh copy bound to the same file, and invoke runs that copy.
 */
package app.detail;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import java.io.File;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class FileDeleteTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final File file;

    public FileDeleteTask(File file, Continuation continuation2) {
        super(2, continuation2);
        this.file = file;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new FileDeleteTask(this.file, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FileDeleteTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in as the resume value is rethrown before the delete runs.
        ResultKt.throwOnFailure(obj);
        // A missing file or a non-empty directory gives false, so callers learn of failure from
        // the result.
        return Boolean.valueOf(this.file.delete());
    }
}
