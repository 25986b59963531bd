/*
 * Coroutine body that, once started, asks the owning BackupServiceDialog's
 * getGoogleDriveViewModel() result to refresh and finishes with Unit without ever suspending.
 * invoke builds a fresh copy bound to the same dialog through create and runs it at once.
 */
package app.dialogs;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class ThemeResetCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BackupServiceDialog owner;

    public ThemeResetCoroutine(BackupServiceDialog backupServiceDialog, Continuation continuation) {
        // Arity 2 matches Function2: an ignored first argument plus the continuation.
        super(2, continuation);
        owner = backupServiceDialog;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new ThemeResetCoroutine(owner, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((ThemeResetCoroutine) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if resumed with a failure, so refresh only runs after a successful start.
        ResultKt.throwOnFailure(obj);
        owner.getGoogleDriveViewModel().refresh();
        return Unit.INSTANCE;
    }
}
