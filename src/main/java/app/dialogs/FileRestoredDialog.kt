/*
 * Shows a bottom-sheet dialog reporting a successful restore, with one OK button whose clicks go
 * to a ClickHandler built with this dialog and code 14. Its window setup matches
 * FileOperationDialog's: a transparent background, pinned to the bottom, 56 px up and 90% of the
 * screen width.
 */
package app.dialogs

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.google.android.material.button.MaterialButton
import app.recovery.ui.ClickHandler
import app.ui.base.BaseBottomSheetDialogFragment

class FileRestoredDialog : BaseBottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.BottomSheetDialog)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The feature is requested before inflating, because a window feature can't be added once
        // content is set.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        val view: View = inflater.inflate(
            R.layout.fragment_dialog_successfully_restore, container,
            false
        )
        // A layout without this button fails at once, with an exception naming the missing
        // resource ID.
        val btn: MaterialButton = view.findViewById<MaterialButton>(R.id.btn_ok)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.btn_ok)
            )
        btn.setOnClickListener(ClickHandler(this, 14))
        return view
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawableResource(R.color.transparent)
            val params = attributes
            params.gravity = Gravity.BOTTOM
            params.y = 56
            // For example, a 1080 px wide screen gives a 972 px wide dialog.
            params.width = (resources.displayMetrics.widthPixels * 0.9).toInt()
            attributes = params
            dialog?.setCancelable(true)
        }

    }

}
