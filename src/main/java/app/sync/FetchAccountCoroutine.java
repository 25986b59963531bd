/*
 * Deletes the entry at a path through the Dropbox client held in the binding's second slot. It
 * returns a SuccessResult with the removed entry's metadata, or a FailedResult holding any
 * exception. The body never suspends. invoke() runs it directly with no completion. The
 * two-argument invoke first copies the lambda through create, binding the given continuation, and
 * then runs that copy the same way.
 */
package app.sync;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import com.dropbox.core.v2.DbxClientV2;
import files.Entry;
import app.ads.AdBinding;
import kotlin.ResultKt;

public final class FetchAccountCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String path;
    public final AdBinding client;

    public FetchAccountCoroutine(AdBinding adBinding, String string, Continuation continuation) {
        super(2, continuation);
        this.client = adBinding;
        this.path = string;
    }

    /** The form the Dropbox jobs build it in: no completion, run at once by invoke(). */
    public FetchAccountCoroutine(AdBinding client, String path) {
        this(client, path, null);
    }

    /** Runs the body in place (it never suspends) and returns its result. */
    public final Object invoke() {
        return invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        return new FetchAccountCoroutine(this.client, this.path, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((FetchAccountCoroutine)this.create((CoroutineScope)object, (Continuation)object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws if the resume value carries a failure, so the call below runs only after a
        // successful resume.
        ResultKt.throwOnFailure(object);
        try {
            // Any exception here becomes a FailedResult rather than propagating, including a
            // ClassCastException from the cast on second.
            return new SuccessResult(new Entry(((DbxClientV2)this.client.second).files().deleteV2(this.path).getMetadata()));
        } catch (Exception exception) {
            return new FailedResult(exception);
        }
    }
}
