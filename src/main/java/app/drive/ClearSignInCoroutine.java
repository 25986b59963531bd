/*
 * Acts as a two-argument suspend lambda that signs the user out: invoking it builds a fresh
 * instance bound to the same repository and runs its body once, which first sets the repository's
 * Drive service to null and then hands the repository to clearTokens.
 */
package app.drive;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

/**
 * Coroutine that drops the Drive service and clears the stored tokens.
 */
public final class ClearSignInCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GoogleDriveRepository repository;

    public ClearSignInCoroutine(GoogleDriveRepository googleDriveRepository,
                                Continuation completion) {
        super(2, completion);
        this.repository = googleDriveRepository;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The value argument is ignored and only the repository is carried over, so each run
        // starts from a new instance tied to the given completion.
        return new ClearSignInCoroutine(this.repository, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        Unit unit = Unit.INSTANCE;
        ((ClearSignInCoroutine) create((CoroutineScope) scope, (Continuation) completion))
                .invokeSuspend(unit);
        // Unit is returned whatever invokeSuspend yields, because the body has no suspension point
        // and ends with Unit unless it throws.
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        GoogleDriveRepository googleDriveRepository = this.repository;
        // The service is dropped before the tokens are cleared, so a later Drive call that checks
        // this field for null, as the delete coroutine does, fails with "Not signed in".
        googleDriveRepository.drive = null;
        GoogleDriveRepository.clearTokens(googleDriveRepository);
        return Unit.INSTANCE;
    }
}
