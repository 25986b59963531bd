/*
 * When the observed Boolean is true, scrolls the file list back to its first item and sets the
 * view model's isDownloading to false. A false value does nothing. create copies the Boolean into
 * visible on a fresh job, and invoke runs it at once and returns Unit.
 */
package app.dropbox.actions;

import app.ui.binding.DropBoxBinding;
import com.quaravex.file_recovery_manager.features.backup.dropbox.DropBoxFragment;
import com.quaravex.file_recovery_manager.features.backup.dropbox.DropBoxViewModel;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class ScrollToTopJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public final DropBoxFragment fragment;
   public boolean visible;

   public ScrollToTopJob(DropBoxFragment fragment, Continuation continuation) {
      super(2, continuation);
      this.fragment = fragment;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      ScrollToTopJob job = new ScrollToTopJob(this.fragment, continuation);
      // Unboxing into the primitive field throws NullPointerException for a null emission.
      job.visible = (Boolean)value;
      return job;
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      Boolean visible = (Boolean)value;
      visible.booleanValue();
      ScrollToTopJob job = (ScrollToTopJob)this.create(visible, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      job.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      if (this.visible) {
         DropBoxFragment fragment = this.fragment;
         ((DropBoxBinding)fragment.getBinding()).recyclerView.scrollToPosition(0);
         DropBoxViewModel viewModel = fragment.getViewModel();
         Boolean falseValue = Boolean.FALSE;
         // Only isDownloading is reset here; isLoading is left as it was.
         viewModel.isDownloading.setValue(falseValue);
      }

      return Unit.INSTANCE;
   }
}
