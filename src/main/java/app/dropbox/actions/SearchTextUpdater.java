/*
 * Copies each emitted string into the view model's currentPath. create keeps the string in text on
 * a new updater, and invoke runs it at once without suspending. The result is always Unit.
 */
package app.dropbox.actions;

import com.quaravex.file_recovery_manager.features.backup.dropbox.DropBoxViewModel;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class SearchTextUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object text;
   public final DropBoxViewModel viewModel;

   public SearchTextUpdater(DropBoxViewModel viewModel, Continuation continuation) {
      super(2, continuation);
      this.viewModel = viewModel;
   }

   @Override
   public final Continuation create(Object text, Continuation continuation) {
      SearchTextUpdater updater = new SearchTextUpdater(this.viewModel, continuation);
      updater.text = text;
      return updater;
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      // A value that is not a String fails this cast. A null value passes the cast and is written
      // to currentPath as null.
      SearchTextUpdater updater = (SearchTextUpdater)this.create((String)value, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      updater.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(value);
      String text = (String)this.text;
      // Every emission is written, including one equal to the value already held.
      this.viewModel.currentPath.setValue(text);
      return Unit.INSTANCE;
   }
}
