package app.dialogs;

import android.app.Dialog;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import app.ads3.TaskRunnable;

public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View view;
    public final CreateFolderDialog fragment;

    public KeyboardLayoutListener(View view, CreateFolderDialog createFolderDialog) {
        this.view = view;
        this.fragment = createFolderDialog;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        View view = this.view;
        DialogFragment dialogFragment = this.fragment;
        Rect rect = new Rect();
        view.getWindowVisibleDisplayFrame(rect);
        int height = view.getRootView().getHeight();
        // Soft keyboard is treated as open once it hides more than a quarter of the root view
        if (height - rect.bottom > height * 0.25d) {
            Dialog dialog = dialogFragment.getDialog();
            Window window;
            if (dialog != null && (window = dialog.getWindow()) != null) {
                // Skipped without a dialog or window, yet the task is still posted.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
            view.post(new TaskRunnable(height, 5, view));
        }
    }
}
