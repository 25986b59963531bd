package app.dropbox.actions;

import app.core.di.AdsHelper;
import kotlinx.coroutines.CoroutineScope;

/**
 * Same behaviour as TriggerCallbackJob: one callback call per run with a null argument.
 */
public final class TriggerCallbackJobAlt extends O5.j implements V5.p_2 {
   public final V5.l_2 callback;

   public TriggerCallbackJobAlt(V5.l_2 callback, M5.g_2 continuation) {
      super(2, continuation);
      this.callback = callback;
   }

   @Override
   public final M5.g_2 create(Object value, M5.g_2 continuation) {
      // The scope value is ignored; only the callback is carried into the new job.
      return new TriggerCallbackJobAlt(this.callback, continuation);
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      TriggerCallbackJobAlt job = (TriggerCallbackJobAlt)this.create((CoroutineScope)value, (M5.g_2)continuation);
      H5.A_2 unit = H5.A_2.a;
      job.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      N5.a_2 suspended = N5.a_2.COROUTINE_SUSPENDED;
      AdsHelper.rethrowFailure(value);
      // The argument is always null.
      this.callback.invoke(null);
      return H5.A_2.a;
   }
}
