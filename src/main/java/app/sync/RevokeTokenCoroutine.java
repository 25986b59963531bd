package app.sync;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import api.RequestClient;
import app.ads.AdBinding;
import app.files.dao.FeatureItemBinding;
import core.ApiErrorException;
import core.ApiException;
import core.RequestStyle;
import serializers.PrimitiveSerializer;
import transport.RawClient;
import kotlin.ResultKt;

/**
 * Revokes the token through the auth client's raw RPC call and completes with Unit in one step.
 */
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
        // The result of invokeSuspend is discarded, so invoke always returns Unit.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(object);
            RequestClient authClient = (RequestClient)((FeatureItemBinding)this.client.second).authClient;
            try {
                // Lets the catch below name the route error type.
                if (false) {
                    throw (ApiErrorException) null;
                }
                RawClient rawClient = authClient.rawClient;
                RequestStyle requestStyle = RequestStyle.DEFAULT;
                PrimitiveSerializer voidSerializer = PrimitiveSerializer.VOID;
                // All three serializers are VOID, which writes JSON null and skips whatever value
                // is read back.
                rawClient.rpcCall("api.dropboxapi.com", "2/auth/token/revoke", null, voidSerializer, voidSerializer, voidSerializer);
            } catch (ApiErrorException e) {
                // A route error is rethrown as ApiException, and the message quotes its error
                // value.
                throw new ApiException("Unexpected error response for \"token/revoke\":" + e.errorValue);
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Any other throwable, checked or not, reaches the caller unchanged and unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
