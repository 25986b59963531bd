/*
 * Reports, without suspending, whether the repository's access token is missing or past its
 * expiry, returning the answer as a boxed Boolean.
 */
package app.drive;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

/**
 * Coroutine that reports whether the repository's access token is missing or past its expiry time.
 */
public final class IsCacheExpiredCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GoogleDriveRepository repository;

    public IsCacheExpiredCoroutine(GoogleDriveRepository googleDriveRepository, Continuation completion) {
        super(2, completion);
        this.repository = googleDriveRepository;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new IsCacheExpiredCoroutine(this.repository, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((IsCacheExpiredCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // A missing token counts as expired, so the never-signed-in state answers the same as a
        // lapsed token.
        if (this.repository.accessToken == null) {
            return Boolean.TRUE;
        }
        long currentTimeMillis = System.currentTimeMillis();
        GoogleDriveRepository googleDriveRepository = this.repository;
        // Strict less-than against wall-clock milliseconds: an expiry equal to the current time
        // still counts as valid, while one a single millisecond earlier counts as expired.
        return Boolean.valueOf(googleDriveRepository.tokenExpiry < currentTimeMillis);
    }
}
