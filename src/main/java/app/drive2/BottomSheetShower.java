/*
 * Shows a bottom-sheet connection-error dialog over the Drive fragment each time a Boolean is
 * received that reports no connection. It is a Kotlin coroutine lambda. invoke passes the received
 * value to create, which builds a fresh instance holding it in connected. invoke then runs
 * invokeSuspend on that instance, which does all its UI work at once and never suspends. The
 * dialog's retry and close buttons both use BottomSheetClickListener, told apart by an integer
 * code.
 */
package app.drive2;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import com.quaravex.file_recovery_manager.features.backup.google.GoogleDriveFragment;
import com.melbenex.restorephotosvideos.recoverdeleteddata.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.ui.binding.ConnectErrorDialogBinding;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.ui3.UiHelpers;
import kotlin.ResultKt;

public final class BottomSheetShower extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GoogleDriveFragment fragment;
    public boolean connected;

  public BottomSheetShower(GoogleDriveFragment googleDriveFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = googleDriveFragment;
    }

    @Override 
    public final Continuation create(Object value, Continuation continuation) {
        BottomSheetShower bottomSheetShower = new BottomSheetShower(this.fragment, continuation);
        // Unboxing the received value means a null Boolean would throw a NullPointerException here
        // rather than being treated as false.
        bottomSheetShower.connected = ((Boolean) value).booleanValue();
        return bottomSheetShower;
    }

    @Override 
    public final Object invoke(Object value, Object continuation) {
        return ((BottomSheetShower) create((Boolean) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Only a false value builds a dialog. A true value returns Unit at once with no UI change.
        if (!this.connected) {
            GoogleDriveFragment googleDriveFragment = this.fragment;
            Context context = googleDriveFragment.getContext();
            // getContext() is null once the fragment is detached, and the dialog is then skipped
            // without error.
            if (context != null) {
                ConnectErrorDialogBinding bind = ConnectErrorDialogBinding.inflate(googleDriveFragment.getLayoutInflater());
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.MaterialAlertDialog_Rounded);
                bottomSheetDialog.setContentView(bind.getRoot());
                bottomSheetDialog.setCancelable(true);
                Window window = bottomSheetDialog.getWindow();
                if (window != null) {
                    // ColorDrawable(0) is fully transparent, so the window adds no background
                    // behind the inflated layout. A dim of 0.5 half-darkens the screen behind the
                    // sheet.
                    window.setBackgroundDrawable(new ColorDrawable(0));
                    window.setDimAmount(0.5f);
                    View decorView = window.getDecorView();
                    // Insets the sheet by 16dp on the left, right and bottom edges and by none on
                    // the top.
                    int dpToPx = UiHelpers.dpToPx(16, context);
                    decorView.setPadding(dpToPx, 0, UiHelpers.dpToPx(16, context), UiHelpers.dpToPx(16, context));
                }
                // Both buttons share one listener class. The trailing code picks the action: 0 for
                // the retry button and 1 for the close button.
                bind.retryButton.setOnClickListener(new BottomSheetClickListener(bottomSheetDialog, googleDriveFragment, 0));
                bind.closeButton.setOnClickListener(new BottomSheetClickListener(bottomSheetDialog, googleDriveFragment, 1));
                // setCancelable(true) above lets the user dismiss the dialog by back press or
                // outside touch, as well as through the close button.
                bottomSheetDialog.show();
            }
        }
        return Unit.INSTANCE;
    }
}
