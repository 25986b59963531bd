/*
 * Reacts to each emitted list by setting the view model's isLoading to true. create stores the
 * list in items on a fresh job, and invoke runs it at once. invokeSuspend only checks the list for
 * null; contents and size are never read, so an empty list also sets isLoading.
 */
package app.dropbox.actions;

import com.quaravex.file_recovery_manager.features.backup.dropbox.DropBoxFragment;
import java.util.List;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class NonEmptyListJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object items;
   public final DropBoxFragment fragment;

   public NonEmptyListJob(DropBoxFragment fragment, Continuation continuation) {
      super(2, continuation);
      this.fragment = fragment;
   }

   @Override
   public final Continuation create(Object items, Continuation continuation) {
      NonEmptyListJob job = new NonEmptyListJob(this.fragment, continuation);
      job.items = items;
      return job;
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      // A value that is not a List fails this cast with ClassCastException. A null value passes
      // the cast and later skips the update.
      NonEmptyListJob job = (NonEmptyListJob)this.create((List)value, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      job.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      if ((List)this.items != null) {
         // TRUE is written on every non-null emission, including repeats of the same list; nothing
         // in this job sets it back to false.
         this.fragment.getViewModel().isLoading.setValue(Boolean.TRUE);
      }

      return Unit.INSTANCE;
   }
}
