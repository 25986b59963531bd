/*
 * Handles a delete-dialog click: type 0 calls onDelete on the callback and then dismisses, and any
 * other type only dismisses.
 */
package app.dialogs

import android.view.View

class DeleteFileClickListener(
    private val dialog: DeleteFileDialog,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                // If callback is null, the delete is skipped and the dialog still closes.
                dialog.callback?.onDelete()
                dialog.dismiss()
            }

            else -> {
                dialog.dismiss()
            }
        }
    }
}
