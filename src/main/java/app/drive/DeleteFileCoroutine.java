/*
 * Deletes one Drive file by id, blocking inside the coroutine body, and wraps the outcome in a
 * kotlin Result: TRUE on success, or a failure holding the exception. A null Drive service is
 * handled as an error ("Not signed in") that is logged and returned the same way as any API
 * failure, so nothing escapes as a thrown exception.
 */
package app.drive;

import android.util.Log;

import com.google.api.services.drive.Drive;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class DeleteFileCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GoogleDriveRepository repository;
    public final String fileId;

    public DeleteFileCoroutine(GoogleDriveRepository googleDriveRepository, String fileId,
                               Continuation completion) {
        super(2, completion);
        this.repository = googleDriveRepository;
        this.fileId = fileId;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Both the repository and the fileId are copied into the new instance; the value argument
        // is not used.
        return new DeleteFileCoroutine(this.repository, this.fileId, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Unlike the sign-out coroutine, this returns the body's value, which is the Result box.
        return ((DeleteFileCoroutine) create((CoroutineScope) scope,
                (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object deleteFileTyped;

        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        try {
            Drive driveService = this.repository.drive;
            // The field is read once into a local, so the null check and the delete act on the
            // same service reference.
            if (driveService == null) throw new Exception("Not signed in");
            // execute() runs the request synchronously; any I/O or API error it raises goes to the
            // catch below.
            driveService.files().delete(fileId).execute();
            deleteFileTyped = Boolean.TRUE;
        } catch (Exception e) {
            Log.e("GoogleDrive", "Delete failed", e);
            // createFailure wraps the exception, so the caller receives it inside the Result
            // instead of as a throw.
            deleteFileTyped = ResultKt.createFailure(e);
        }
        return new Result(deleteFileTyped);
    }
}
