package app.callbacks

import android.view.View
import com.google.android.material.snackbar.Snackbar

/** A snackbar's action button: runs the action, then closes the snackbar (Material's setAction). */
object SnackbarAction {
    @JvmStatic
    fun a(snackbar: Snackbar, listener: View.OnClickListener, view: View) {
        listener.onClick(view)
        snackbar.dismiss()
    }
}
