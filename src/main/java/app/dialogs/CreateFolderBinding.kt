package app.dialogs

import android.view.View
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton

/** Views of dialog_create_folder (the create-folder role of app.core.di.ItemBinding, kind 5). */
class CreateFolderBinding(
    val container: ConstraintLayout,
    val btnCancel: MaterialButton,
    val btnOk: MaterialButton,
    val edtFolderName: EditText,
    @Suppress("UNUSED_PARAMETER") kind: Int
) : ViewBinding {
    override fun getRoot(): View = container
}

/** What CreateFolderDialog hands the entered folder name to. */
fun interface SignInContinuation {
    fun onConfirm(name: String)
}

/** Hides the soft keyboard of view's window (UiHelpers' keyboard helper). */
fun app.ui3.UiHelpers.Companion.hideKeyboard(view: android.view.View) = utils.hideKeyboard(view)
