/*
 * Shows a cancelable, rounded bottom sheet with the connection-error layout when invoked with
 * false; true does nothing. Each false call builds a new dialog, so repeated false values can
 * stack several sheets.
 */
package app.main

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.quaravex.file_recovery_manager.activities.MainActivity
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.callbacks.ClickDispatcher
import app.recovery.ui.ClickHandler
import app.ui.binding.ConnectErrorDialogBinding
import app.ui3.UiHelpers

class ShowBottomSheetBlock(val activity: MainActivity) {
    operator fun invoke(show: Boolean) {
        if (!show) {
            val binding = ConnectErrorDialogBinding.inflate(activity.layoutInflater)
            val bottomSheetDialog = BottomSheetDialog(
                activity,
                R.style.MaterialAlertDialog_Rounded
            )
            bottomSheetDialog.setContentView(binding.root)
            bottomSheetDialog.setCancelable(true)

            // Transparent background with 50% dim amount
            val window = bottomSheetDialog.window
            // Styling is skipped when the dialog has no window, but the sheet is still shown.
            if (window != null) {
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                window.setDimAmount(0.5f) // 50% opacity dim

                // Side and bottom padding
                val horizontalPadding = UiHelpers.dpToPx(16, window.context)
                // Padding on the decor view insets the sheet at the sides and bottom. The top gets
                // no padding, and the transparent background keeps the gap around the rounded
                // sheet clear.
                window.decorView.setPadding(horizontalPadding, 0, horizontalPadding, UiHelpers.dpToPx(16, window.context))
            }

            // The retry handler gets code 10, the dialog and the activity. The close handler below
            // gets only the dialog and code 7.
            binding.retryButton.setOnClickListener(
                ClickDispatcher(
                    10,
                    bottomSheetDialog,
                    activity
                )
            )
            binding.closeButton.setOnClickListener(
                ClickHandler(
                    bottomSheetDialog,
                    7
                )
            )
            bottomSheetDialog.show()
        }
    }
}
