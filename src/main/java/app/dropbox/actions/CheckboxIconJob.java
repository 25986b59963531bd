/*
 * Swaps the toolbar checkbox menu icon between a selected and an unselected drawable as a Boolean
 * value changes. create copies the Boolean into checked on a fresh instance. invoke returns
 * whatever invokeSuspend returns, which is always Unit because no step suspends.
 */
package app.dropbox.actions;

import android.content.Context;

import app.ui.binding.DropBoxBinding;
import com.quaravex.file_recovery_manager.features.backup.dropbox.DropBoxFragment;
import com.melbenex.restorephotosvideos.recoverdeleteddata.R;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class CheckboxIconJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public boolean checked;
   public final DropBoxFragment fragment;

   public CheckboxIconJob(DropBoxFragment fragment, Continuation continuation) {
      super(2, continuation);
      this.fragment = fragment;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      CheckboxIconJob job = new CheckboxIconJob(this.fragment, continuation);
      // Unboxing into the primitive field throws NullPointerException if the emitted value is
      // null.
      job.checked = (Boolean)value;
      return job;
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      Boolean checked = (Boolean)value;
      checked.booleanValue();
      return ((CheckboxIconJob)this.create(checked, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      boolean checked = this.checked;
      DropBoxFragment fragment = this.fragment;
      Context context = fragment.getContext();
      Unit unit = Unit.INSTANCE;
      // Without a context the icon is left as it is, and the binding is never touched.
      if (context == null) {
         return unit;
      } else {
         ((DropBoxBinding)fragment.getBinding()).toolbar.getMenu().findItem(R.id.action_checkbox).setIcon(checked ? androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.ic_selected) : androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.ic_select));
         return unit;
      }
   }
}
