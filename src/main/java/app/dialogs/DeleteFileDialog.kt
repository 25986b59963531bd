/*
 * Shows a bottom confirmation dialog for deleting a file: OK reports through callback's onDelete
 * and Cancel just closes it. Unlike the other dialogs here, it keeps no binding, and the two
 * buttons are wired directly in onCreateView. onStart places the window at the bottom at 90% of
 * the screen width.
 */
package app.dialogs

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import app.ui.base.BaseBottomSheetDialogFragment
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.google.android.material.button.MaterialButton

class DeleteFileDialog : BaseBottomSheetDialogFragment() {


    /**
     * The caller has to set this before the user taps OK; if it is left null, OK only dismisses
     * the dialog.
     */
    var callback: DeleteFileCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        val view = inflater.inflate(R.layout.fragment_dialog_delete_file, container, false)

        // Every listed child is required; the first missing one is reported.
        fun <T : View> findRequired(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val btnCancel = findRequired<TextView>(R.id.btn_cancel)
        val btnOk = findRequired<MaterialButton>(R.id.btn_ok)
        // The cast requires the layout's root to be a LinearLayout; any other root type throws
        // ClassCastException here.
        val root = view as LinearLayout

        // The listeners are attached while the view is being created because no onViewCreated
        // override exists. The integer 0 means delete and any other value means cancel.
        btnOk.setOnClickListener(DeleteFileClickListener(this, 0))
        btnCancel.setOnClickListener(DeleteFileClickListener(this, 1))
        return root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawableResource(R.color.transparent)
            val params = attributes
            params.gravity = Gravity.BOTTOM
            params.y = 56
            // On a 1080 px wide screen this gives a 972 px dialog, raised 56 px by the y offset
            // above.
            params.width = (resources.displayMetrics.widthPixels * 0.9).toInt()
            attributes = params
            dialog?.setCancelable(true)
        }
    }
}
