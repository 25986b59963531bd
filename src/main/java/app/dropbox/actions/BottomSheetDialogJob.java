/*
 * Shows a bottom-sheet error dialog with retry and close buttons each time the observed Boolean
 * arrives as false. invoke builds a fresh copy through create, which stores the Boolean in
 * visible, then runs invokeSuspend at once. No step suspends, so each value is handled
 * synchronously and invoke always returns Unit. Both buttons get a DropBoxDialogClickListener that
 * shares the same dialog and fragment; the two listeners differ only in their int argument, 0 for
 * retry and 1 for close.
 */
package app.dropbox.actions;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import app.ui.binding.ConnectErrorDialogBinding;
import app.ui3.UiHelpers;
import com.quaravex.file_recovery_manager.features.backup.dropbox.DropBoxFragment;
import com.melbenex.restorephotosvideos.recoverdeleteddata.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class BottomSheetDialogJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public final DropBoxFragment fragment;
   public boolean visible;

   public BottomSheetDialogJob(DropBoxFragment fragment, Continuation continuation) {
      super(2, continuation);
      this.fragment = fragment;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      BottomSheetDialogJob job = new BottomSheetDialogJob(this.fragment, continuation);
      // Assigning the cast Boolean to the primitive field unboxes it, so a null emission throws
      // NullPointerException here instead of reaching invokeSuspend.
      job.visible = (Boolean)value;
      return job;
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      Boolean visible = (Boolean)value;
      visible.booleanValue();
      BottomSheetDialogJob job = (BottomSheetDialogJob)this.create(visible, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      job.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      // A true value does nothing. A false value builds a new dialog on each emission, because no
      // reference to an earlier dialog is kept.
      if (!this.visible) {
         DropBoxFragment fragment = this.fragment;
         Context context = fragment.getContext();
         // If the fragment has no context, for example after it is detached, nothing is inflated
         // or shown and the job still returns Unit.
         if (context != null) {
            ConnectErrorDialogBinding binding = ConnectErrorDialogBinding.inflate(fragment.getLayoutInflater());
            BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.MaterialAlertDialog_Rounded);
            dialog.setContentView(binding.rootView);
            dialog.setCancelable(true);
            Window window = dialog.getWindow();
            if (window != null) {
               // Color 0 makes the window background transparent, so only the inflated layout
               // draws. The decor view gets 16dp padding on the left, right and bottom and none on
               // top.
               window.setBackgroundDrawable(new ColorDrawable(0));
               window.setDimAmount(0.5F);
               window.getDecorView().setPadding(UiHelpers.dpToPx(16, context), 0, UiHelpers.dpToPx(16, context), UiHelpers.dpToPx(16, context));
            }

            // The listener gets the dialog along with the fragment, so the click handler has the
            // dialog it belongs to.
            DropBoxDialogClickListener retryListener = new DropBoxDialogClickListener(dialog, fragment, 0);
            binding.retryButton.setOnClickListener(retryListener);
            DropBoxDialogClickListener closeListener = new DropBoxDialogClickListener(dialog, fragment, 1);
            binding.closeButton.setOnClickListener(closeListener);
            dialog.show();
         }
      }

      return Unit.INSTANCE;
   }
}
