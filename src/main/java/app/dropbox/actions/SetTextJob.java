package app.dropbox.actions;

import app.core.di.AdsHelper;
import app.ui.binding.DropBoxBinding;
import com.quaravex.file_recovery_manager.features.backup.dropbox.DropBoxFragment;

/**
 * Writes each emitted string into the search input field.
 */
public final class SetTextJob extends O5.j implements V5.p_2 {
   public final DropBoxFragment fragment;
   public Object text;

   public SetTextJob(DropBoxFragment fragment, M5.g_2 continuation) {
      super(2, continuation);
      this.fragment = fragment;
   }

   @Override
   public final M5.g_2 create(Object text, M5.g_2 continuation) {
      SetTextJob job = new SetTextJob(this.fragment, continuation);
      job.text = text;
      return job;
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      // A non-String value fails this cast before the field is touched.
      SetTextJob job = (SetTextJob)this.create((String)value, (M5.g_2)continuation);
      H5.A_2 unit = H5.A_2.a;
      job.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      N5.a_2 suspended = N5.a_2.COROUTINE_SUSPENDED;
      AdsHelper.rethrowFailure(result);
      String text = (String)this.text;
      ((DropBoxBinding)this.fragment.getBinding()).searchInput.setText(text);
      return H5.A_2.a;
   }
}
