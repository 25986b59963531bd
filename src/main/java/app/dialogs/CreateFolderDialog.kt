/*
 * Presents a bottom dialog with a folder-name field and OK and Cancel buttons, and hands the
 * confirmed name to callback. onCreateView builds the binding. onViewCreated then uses it to
 * attach a keyboard layout listener and two CreateFolderClickListener instances, which read the
 * binding and callback back through this dialog. With the no-argument constructor callback stays
 * null unless a caller sets it, and confirming then only closes the dialog.
 */
package app.dialogs

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import app.core.di.ItemBinding
import app.ui.base.BaseBottomSheetDialogFragment
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.google.android.material.button.MaterialButton

class CreateFolderDialog : BaseBottomSheetDialogFragment {
    /**
     * The fragment framework recreates fragments through this no-argument constructor, and
     * callback is a plain field, so a callback passed to the other constructor is not restored
     * after recreation.
     */
    constructor() : super()

    /** The Drive screen's form: the confirmed name goes to onCreateFolder. */
    constructor(onCreateFolder: (String) -> Unit) : super() {
        // The lambda is wrapped in a SignInContinuation, and the listener's onConfirm call on it
        // forwards the typed name to onCreateFolder.
        callback = SignInContinuation { onCreateFolder(it) }
    }


    var callback: SignInContinuation? = null
    lateinit var binding: ItemBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        val view = inflater.inflate(R.layout.dialog_create_folder, container, false)

        // Every listed child is required; the first missing one is reported.
        fun <T : View> findRequired(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val btnCancel = findRequired<MaterialButton>(R.id.btn_cancel)
        val btnOk = findRequired<MaterialButton>(R.id.btn_ok)
        val edtFolderName = findRequired<EditText>(R.id.edt_folder_name)
        findRequired<TextView>(R.id.tv_title)

        val root = view as ConstraintLayout
        // The views go in the order the ItemBinding constructor expects: root, cancel, OK, then
        // the name field.
        binding = ItemBinding(root, btnCancel, btnOk, edtFolderName, 5)
        return root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawableResource(R.color.transparent)
            val params = attributes
            params.gravity = Gravity.BOTTOM
            params.y = 56
            // The width is 90% of the screen, so a 1080 px display gives 972 px.
            params.width = (resources.displayMetrics.widthPixels * 0.9).toInt()
            attributes = params
            dialog?.setCancelable(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The listener receives the root view and this dialog, and it is never removed here, so it
        // fires on every layout pass of this view tree.
        view.viewTreeObserver.addOnGlobalLayoutListener(
            KeyboardLayoutListener(
                view,
                this
            )
        )

        // Type 0 validates the name and confirms; type 1 hides the keyboard and dismisses.
        binding.btnOk.setOnClickListener(CreateFolderClickListener(this, 0))
        binding.btnCancel.setOnClickListener(CreateFolderClickListener(this, 1))
    }

}
