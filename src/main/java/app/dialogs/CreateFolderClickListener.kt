/*
 * Handles the two buttons of the create-folder dialog: type 0 confirms the typed name and any
 * other type just closes the dialog.
 */
package app.dialogs

import android.view.View
import android.widget.EditText
import android.widget.Toast
import app.ui3.UiHelpers
import com.melbenex.restorephotosvideos.recoverdeleteddata.R

class CreateFolderClickListener(
    private val dialog: CreateFolderDialog,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                // A blank or whitespace-only name is rejected with a toast. A non-blank name is
                // passed on untrimmed, so " docs " arrives as " docs ".
                if ((dialog.binding.edtFolderName as EditText).text.toString().trim().isNotEmpty()) {
                    dialog.callback?.onConfirm((dialog.binding.edtFolderName as EditText).text.toString())
                    // The keyboard is hidden through btnCancel's window on the confirm path too.
                    UiHelpers.hideKeyboard(dialog.binding.btnCancel)
                    dialog.dismiss()
                } else {
                    Toast.makeText(dialog.context, dialog.getString(R.string.files), Toast.LENGTH_LONG).show()
                }
            }

            else -> {
                UiHelpers.hideKeyboard(dialog.binding.btnCancel)
                dialog.dismiss()
            }
        }
    }
}
