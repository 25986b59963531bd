/*
 * Calls a one-argument callback with null, either as a coroutine block or directly through
 * execute. invoke ignores its scope, builds a fresh job around the same callback and runs it at
 * once. The extra constructor supplies no continuation, so execute can run the step outside any
 * coroutine.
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

public final class TriggerCallbackJob extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * Invoked with null on every run, so it has to accept a null argument; its return value is
    * discarded.
    */
   public final Function1 callback;

   public TriggerCallbackJob(Function1 callback, Continuation continuation) {
      super(2, continuation);
      this.callback = callback;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new TriggerCallbackJob(this.callback, continuation);
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      TriggerCallbackJob job = (TriggerCallbackJob)this.create((CoroutineScope)value, (Continuation)continuation);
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
   public TriggerCallbackJob(Function1 callback) {
      // No completion is set, so the only place this instance's result goes is back from execute.
      this(callback, null);
   }

   public final Object execute() {
      // Unit is not a failure result, so throwOnFailure passes and the callback runs. An exception
      // from the callback reaches the caller of execute.
      return invokeSuspend(Unit.INSTANCE);
   }
}
