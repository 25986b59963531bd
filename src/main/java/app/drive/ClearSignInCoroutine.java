package app.drive;

import H5.Unit;
import M5.Continuation;
import N5.CoroutineSingletons;
import O5.SuspendLambda;
import V5.Function2;
import app.core.di.AdsHelper;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine that drops the Drive service and clears the stored tokens.
 */
public final class ClearSignInCoroutine extends SuspendLambda implements Function2 {
    public final GoogleDriveRepository repository;

    public ClearSignInCoroutine(GoogleDriveRepository googleDriveRepository,
                                Continuation completion) {
        super(2, completion);
        this.repository = googleDriveRepository;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ClearSignInCoroutine(this.repository, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // invoke always returns Unit, whatever invokeSuspend produced.
        Unit unit = Unit.INSTANCE;
        ((ClearSignInCoroutine) create((CoroutineScope) scope, (Continuation) completion))
                .invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AdsHelper.rethrowFailure(result);
        GoogleDriveRepository googleDriveRepository = this.repository;
        // From here on, DeleteFileCoroutine fails with "Not signed in" until the service is set
        // again.
        googleDriveRepository.drive = null;
        GoogleDriveRepository.clearTokens(googleDriveRepository);
        return Unit.INSTANCE;
    }
}
