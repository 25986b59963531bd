/*
 * Behaves the same as TriggerCallbackJob, as a separate class. It calls its one-argument callback
 * with null, either inside a coroutine through invoke or directly through execute. Each invoke
 * builds a fresh job around the same callback and runs it at once, returning Unit.
 */
package app.dropbox.actions;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class TriggerCallbackJobAlt extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * Receives null on every run; whatever it returns is ignored.
    */
   public final Function1 callback;

   public TriggerCallbackJobAlt(Function1 callback, Continuation continuation) {
      super(2, continuation);
      this.callback = callback;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      // The scope value is not kept, since the job uses only its callback.
      return new TriggerCallbackJobAlt(this.callback, continuation);
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      TriggerCallbackJobAlt job = (TriggerCallbackJobAlt)this.create((CoroutineScope)value, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      job.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(value);
      this.callback.invoke(null);
      return Unit.INSTANCE;
   }

   /** Runs the job at once (on the caller's thread). */
   public TriggerCallbackJobAlt(Function1 callback) {
      // A null completion means no coroutine is resumed when this instance finishes.
      this(callback, null);
   }

   public final Object execute() {
      // Runs the step on the caller's thread. Exceptions from the callback are not caught and
      // reach the caller.
      return invokeSuspend(Unit.INSTANCE);
   }
}
