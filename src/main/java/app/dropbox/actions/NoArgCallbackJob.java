/*
 * Calls the no-argument invoke of a DropBoxFragmentProvider from inside a coroutine. invoke
 * discards the scope, builds a fresh job bound to the same owner through create, and runs
 * invokeSuspend at once. The owner's invoke therefore happens without any suspension point, and
 * the job returns Unit.
 */
package app.dropbox.actions;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class NoArgCallbackJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public final DropBoxFragmentProvider owner;

   public NoArgCallbackJob(DropBoxFragmentProvider owner, Continuation continuation) {
      super(2, continuation);
      this.owner = owner;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      // The scope value is ignored, so every copy differs from the original only in its
      // continuation.
      return new NoArgCallbackJob(this.owner, continuation);
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      NoArgCallbackJob job = (NoArgCallbackJob)this.create((CoroutineScope)value, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      job.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(value);
      // Exceptions from owner.invoke are not caught here; they propagate to whoever runs the
      // coroutine.
      this.owner.invoke();
      return Unit.INSTANCE;
   }
}
