package app.dropbox.actions;

import android.content.Context;

import app.core.di.AdsHelper;
import app.ui.binding.DropBoxBinding;
import com.quaravex.file_recovery_manager.features.backup.dropbox.DropBoxFragment;
import com.melbenex.restorephotosvideos.recoverdeleteddata.R;

/**
 * Swaps the toolbar checkbox icon to match the emitted flag.
 */
public final class CheckboxIconJob extends O5.j implements V5.p_2 {
   public boolean checked;
   public final DropBoxFragment fragment;

   public CheckboxIconJob(DropBoxFragment fragment, M5.g_2 continuation) {
      super(2, continuation);
      this.fragment = fragment;
   }

   @Override
   public final M5.g_2 create(Object value, M5.g_2 continuation) {
      CheckboxIconJob job = new CheckboxIconJob(this.fragment, continuation);
      job.checked = (Boolean)value;
      return job;
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      Boolean checked = (Boolean)value;
      // Unboxing here makes a null value throw before a job is created.
      checked.booleanValue();
      // Unlike the other jobs, this returns the result of invokeSuspend itself.
      return ((CheckboxIconJob)this.create(checked, (M5.g_2)continuation)).invokeSuspend(H5.A_2.a);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      N5.a_2 suspended = N5.a_2.COROUTINE_SUSPENDED;
      AdsHelper.rethrowFailure(result);
      boolean checked = this.checked;
      DropBoxFragment fragment = this.fragment;
      Context context = fragment.getContext();
      H5.A_2 unit = H5.A_2.a;
      // No context means the fragment is detached, so the menu is left alone.
      if (context == null) {
         return unit;
      } else {
         ((DropBoxBinding)fragment.getBinding()).toolbar.getMenu().findItem(R.id.action_checkbox).setIcon(checked ? a.b_2.j(context, R.drawable.ic_selected) : a.b_2.j(context, R.drawable.ic_select));
         return unit;
      }
   }
}
