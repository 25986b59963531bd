package app.dropbox.actions;

import app.core.di.AdsHelper;
import kotlinx.coroutines.CoroutineScope;

/**
 * Calls the callback once per run, always with a null argument.
 */
public final class TriggerCallbackJob extends O5.j implements V5.p_2 {
   public final V5.l_2 callback;

   public TriggerCallbackJob(V5.l_2 callback, M5.g_2 continuation) {
      super(2, continuation);
      this.callback = callback;
   }

   @Override
   public final M5.g_2 create(Object value, M5.g_2 continuation) {
      // The incoming scope is not stored; a new job only keeps the callback.
      return new TriggerCallbackJob(this.callback, continuation);
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      TriggerCallbackJob job = (TriggerCallbackJob)this.create((CoroutineScope)value, (M5.g_2)continuation);
      H5.A_2 unit = H5.A_2.a;
      job.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      N5.a_2 suspended = N5.a_2.COROUTINE_SUSPENDED;
      AdsHelper.rethrowFailure(value);
      // Callers get null here, never a result value.
      this.callback.invoke(null);
      return H5.A_2.a;
   }
}
