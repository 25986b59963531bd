package app.dialogs

import android.view.View
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton

/** What CreateFolderDialog hands the entered folder name to. */
fun interface SignInContinuation {
    fun onConfirm(name: String)
}

/** Hides the soft keyboard of view's window (UiHelpers' keyboard helper). */
fun app.ui3.UiHelpers.Companion.hideKeyboard(view: android.view.View) = utils.hideKeyboard(view)
