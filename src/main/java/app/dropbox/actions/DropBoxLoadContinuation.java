/*
 * Holds the suspended state of DropBoxViewModel.fetchText. When resumed, it stores the result and
 * calls fetchText again with this same object, so the fetch continues through it.
 */
package app.dropbox.actions;

import com.quaravex.file_recovery_manager.features.backup.dropbox.DropBoxViewModel;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DropBoxLoadContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final DropBoxViewModel viewModel;

   public DropBoxLoadContinuation(DropBoxViewModel viewModel, ContinuationImpl continuation) {
      super(continuation);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // ORing in the sign bit leaves the lower bits of label unchanged; for example, label 1
      // becomes 0x80000001. Then fetchText is called with null as its argument and this
      // continuation, and it reads its state from here.
      this.label |= Integer.MIN_VALUE;
      return this.viewModel.fetchText(null, this);
   }
}
