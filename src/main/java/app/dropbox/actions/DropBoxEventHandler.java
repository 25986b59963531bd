/*
 * Maps each authentication status into the view model's accountState. invoke creates a fresh
 * handler holding the status and runs it at once, without suspending. A connected status also
 * calls navigateToPath with an empty string. An error status gets its own state, and pending and
 * failed statuses share one session-check state.
 */
package app.dropbox.actions;

import auth.AuthErrorState;
import auth.AuthFailedState;
import auth.AuthPendingState;
import app.auth.AuthStatus;
import app.auth.ConnectedState;
import com.quaravex.file_recovery_manager.features.backup.dropbox.DropBoxViewModel;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class DropBoxEventHandler extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object event;
   public final DropBoxViewModel viewModel;

   public DropBoxEventHandler(DropBoxViewModel viewModel, Continuation continuation) {
      super(2, continuation);
      this.viewModel = viewModel;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      DropBoxEventHandler handler = new DropBoxEventHandler(this.viewModel, continuation);
      handler.event = value;
      return handler;
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      // A value that is not an AuthStatus fails this cast with ClassCastException before any state
      // is touched.
      DropBoxEventHandler handler = (DropBoxEventHandler)this.create((AuthStatus)value, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      handler.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(value);
      AuthStatus event = (AuthStatus)this.event;
      // Each branch tests the concrete status type with instanceof. A null event matches none of
      // them, so accountState is left unchanged.
      boolean isConnected = event instanceof ConnectedState;
      DropBoxViewModel viewModel = this.viewModel;
      if (isConnected) {
         viewModel.accountState.setValue(DropBoxConnected.a);
         // accountState is updated before navigation is requested, so the connected state is
         // already set when navigateToPath runs.
         viewModel.navigateToPath("");
      } else if (event instanceof AuthErrorState) {
         viewModel.accountState.setValue(DriveErrorState.a);
      } else {
         boolean isPending = event instanceof AuthPendingState;
         SessionCheckBlock sessionCheck = SessionCheckBlock.a;
         // Pending and failed both set SessionCheckBlock.a. Any other AuthStatus subtype leaves
         // accountState unchanged.
         if (isPending) {
            viewModel.accountState.setValue(sessionCheck);
         } else if (event instanceof AuthFailedState) {
            viewModel.accountState.setValue(sessionCheck);
         }
      }
      return Unit.INSTANCE;
   }
}
