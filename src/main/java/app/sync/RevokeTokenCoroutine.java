/*
 * Revokes the access token of the Dropbox client held in the binding's second slot through the
 * auth token/revoke route. Invoking it as a Function2 copies the lambda with the given
 * continuation, runs the body at once and returns Unit. A route error surfaces as a
 * DbxApiException carrying the request id, the user message and the error value. That exception
 * and every other throwable escape undeclared through sneakyThrow, so callers need a broad catch.
 */
package app.sync;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import com.dropbox.core.DbxApiException;
import com.dropbox.core.DbxWrappedException;
import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.auth.DbxUserAuthRequests;
import app.ads.AdBinding;
import kotlin.ResultKt;

public final class RevokeTokenCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdBinding client;

    public RevokeTokenCoroutine(AdBinding adBinding, Continuation continuation) {
        super(2, continuation);
        this.client = adBinding;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        return new RevokeTokenCoroutine(this.client, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        RevokeTokenCoroutine coroutine = (RevokeTokenCoroutine)this.create((CoroutineScope)object, (Continuation)object2);
        Unit unit = Unit.INSTANCE;
        // The body's return value is discarded, but an exception thrown from it still propagates
        // out of invoke.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(object);
            DbxUserAuthRequests authClient = ((DbxClientV2)this.client.second).auth();
            try {
                // Lets the catch below name the route error type.
                if (false) {
                    throw (DbxWrappedException) null;
                }
                // The SDK's token/revoke route (an RPC on api.dropboxapi.com with void argument,
                // result and error).
                authClient.tokenRevoke();
            } catch (DbxWrappedException e) {
                // Rewraps the route error as the API exception type. It keeps the request id and
                // user message and puts the error value into the message text.
                throw new DbxApiException(e.getRequestId(), e.getUserMessage(), "Unexpected error response for \"token/revoke\":" + e.getErrorValue());
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Checked Dropbox exceptions leave unchanged without a throws clause. sneakyThrow
            // never returns, so this throw only satisfies the compiler.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as it is,
        // whatever its type.
        throw (T) thrown;
    }
}
