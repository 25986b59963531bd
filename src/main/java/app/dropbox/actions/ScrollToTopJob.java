package app.dropbox.actions;

import app.core.di.AdsHelper;
import app.ui.binding.DropBoxBinding;
import com.quaravex.file_recovery_manager.features.backup.dropbox.DropBoxFragment;
import com.quaravex.file_recovery_manager.features.backup.dropbox.DropBoxViewModel;

/**
 * When the flag is true, jumps the list back to the top and clears isDownloading.
 */
public final class ScrollToTopJob extends O5.j implements V5.p_2 {
   public final DropBoxFragment fragment;
   public boolean visible;

   public ScrollToTopJob(DropBoxFragment fragment, M5.g_2 continuation) {
      super(2, continuation);
      this.fragment = fragment;
   }

   @Override
   public final M5.g_2 create(Object value, M5.g_2 continuation) {
      ScrollToTopJob job = new ScrollToTopJob(this.fragment, continuation);
      job.visible = (Boolean)value;
      return job;
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      Boolean visible = (Boolean)value;
      // Unboxing here makes a null value throw before a job is created.
      visible.booleanValue();
      ScrollToTopJob job = (ScrollToTopJob)this.create(visible, (M5.g_2)continuation);
      H5.A_2 unit = H5.A_2.a;
      job.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      N5.a_2 suspended = N5.a_2.COROUTINE_SUSPENDED;
      AdsHelper.rethrowFailure(result);
      // A false value changes neither the scroll position nor isDownloading.
      if (this.visible) {
         // The scroll happens before isDownloading is reset, and unlike CheckboxIconJob there is
         // no context check first.
         DropBoxFragment fragment = this.fragment;
         ((DropBoxBinding)fragment.getBinding()).recyclerView.scrollToPosition(0);
         DropBoxViewModel viewModel = fragment.getViewModel();
         Boolean falseValue = Boolean.FALSE;
         viewModel.isDownloading.setValue(falseValue);
      }

      return H5.A_2.a;
   }
}
