package app.dropbox.actions;

import app.core.di.AdsHelper;
import com.quaravex.file_recovery_manager.features.backup.dropbox.DropBoxFragment;
import java.util.List;

/**
 * Marks the view model as loading whenever a list is emitted.
 */
public final class NonEmptyListJob extends O5.j implements V5.p_2 {
   public Object items;
   public final DropBoxFragment fragment;

   public NonEmptyListJob(DropBoxFragment fragment, M5.g_2 continuation) {
      super(2, continuation);
      this.fragment = fragment;
   }

   @Override
   public final M5.g_2 create(Object items, M5.g_2 continuation) {
      NonEmptyListJob job = new NonEmptyListJob(this.fragment, continuation);
      job.items = items;
      return job;
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      // A non-List value fails this cast before any state changes.
      NonEmptyListJob job = (NonEmptyListJob)this.create((List)value, (M5.g_2)continuation);
      H5.A_2 unit = H5.A_2.a;
      job.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      N5.a_2 suspended = N5.a_2.COROUTINE_SUSPENDED;
      AdsHelper.rethrowFailure(result);
      // Only null is skipped, so an empty list also sets isLoading to true.
      if ((List)this.items != null) {
         this.fragment.getViewModel().isLoading.setValue(Boolean.TRUE);
      }

      return H5.A_2.a;
   }
}
