/*
 * Puts each emitted string into the fragment's search input field. create stores the string on a
 * fresh job, and invoke runs it at once. The field is therefore updated synchronously with each
 * emission, and the job returns Unit.
 */
package app.dropbox.actions;

import app.ui.binding.DropBoxBinding;
import com.quaravex.file_recovery_manager.features.backup.dropbox.DropBoxFragment;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class SetTextJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public final DropBoxFragment fragment;
   public Object text;

   public SetTextJob(DropBoxFragment fragment, Continuation continuation) {
      super(2, continuation);
      this.fragment = fragment;
   }

   @Override
   public final Continuation create(Object text, Continuation continuation) {
      SetTextJob job = new SetTextJob(this.fragment, continuation);
      job.text = text;
      return job;
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      // A value that is not a String fails this cast with ClassCastException. A null value passes
      // the cast.
      SetTextJob job = (SetTextJob)this.create((String)value, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      job.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      String text = (String)this.text;
      ((DropBoxBinding)this.fragment.getBinding()).searchInput.setText(text);
      return Unit.INSTANCE;
   }
}
