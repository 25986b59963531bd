package app.dropbox.actions;

import app.core.di.AdsHelper;
import com.quaravex.file_recovery_manager.features.backup.dropbox.DropBoxViewModel;

/**
 * Copies each emitted string into the view model's currentPath.
 */
public final class SearchTextUpdater extends O5.j implements V5.p_2 {
   public Object text;
   public final DropBoxViewModel viewModel;

   public SearchTextUpdater(DropBoxViewModel viewModel, M5.g_2 continuation) {
      super(2, continuation);
      this.viewModel = viewModel;
   }

   @Override
   public final M5.g_2 create(Object text, M5.g_2 continuation) {
      SearchTextUpdater updater = new SearchTextUpdater(this.viewModel, continuation);
      updater.text = text;
      return updater;
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      // A non-String value fails this cast before any state is written.
      SearchTextUpdater updater = (SearchTextUpdater)this.create((String)value, (M5.g_2)continuation);
      H5.A_2 unit = H5.A_2.a;
      updater.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      N5.a_2 suspended = N5.a_2.COROUTINE_SUSPENDED;
      AdsHelper.rethrowFailure(value);
      String text = (String)this.text;
      // The text replaces currentPath exactly as emitted, with no trimming or checks.
      this.viewModel.currentPath.setValue(text);
      return H5.A_2.a;
   }
}
