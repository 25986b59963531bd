package app.dropbox.actions;

import app.core.di.AdsHelper;
import kotlinx.coroutines.CoroutineScope;

/**
 * Calls the owner with no arguments once per run.
 */
public final class NoArgCallbackJob extends O5.j implements V5.p_2 {
   public final DropBoxFragmentProvider owner;

   public NoArgCallbackJob(DropBoxFragmentProvider owner, M5.g_2 continuation) {
      super(2, continuation);
      this.owner = owner;
   }

   @Override
   public final M5.g_2 create(Object value, M5.g_2 continuation) {
      // The scope value is dropped; each new job keeps only the owner.
      return new NoArgCallbackJob(this.owner, continuation);
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      NoArgCallbackJob job = (NoArgCallbackJob)this.create((CoroutineScope)value, (M5.g_2)continuation);
      H5.A_2 unit = H5.A_2.a;
      job.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      N5.a_2 suspended = N5.a_2.COROUTINE_SUSPENDED;
      AdsHelper.rethrowFailure(value);
      // Any exception from the owner propagates out of this run.
      this.owner.invoke();
      return H5.A_2.a;
   }
}
