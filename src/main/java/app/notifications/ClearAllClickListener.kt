package app.notifications

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.ui3.UiHelpers
import com.google.android.material.button.MaterialButton
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.quaravex.file_recovery_manager.features.notifications.NotificationsClearDataFragment

/**
 * "Delete all" on the clear-data screen: the confirm dialog (dialog_clear_notifi_message), the
 * same action as app.recovery.ui.ClickHandler kind 3 (a merged dispatcher that names screens of
 * every area). OK clears every notification, close only dismisses.
 */
class ClearAllClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val f = target as NotificationsClearDataFragment
        val context = f.context
        if (context != null) {
            val inflate = f.layoutInflater.inflate(R.layout.dialog_clear_notifi_message, null, false)
            val textView = ViewBindings.findChildViewById<TextView>(inflate, R.id.btnClose)
            val button = ViewBindings.findChildViewById<MaterialButton>(inflate, R.id.btnOk)
            if (textView == null || button == null) {
                val id = if (textView == null) R.id.btnClose else R.id.btnOk
                throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(id))
            }
            val dialog = Dialog(context, R.style.MaterialAlertDialog_Rounded)
            dialog.setContentView(inflate as LinearLayout)
            dialog.setCancelable(true)
            dialog.window?.let { window ->
                window.setBackgroundDrawable(ColorDrawable(0))
                window.setDimAmount(0.5f)
                window.decorView.setPadding(UiHelpers.dpToPx(16, context), 0, UiHelpers.dpToPx(16, context), 0)
            }
            button.setOnClickListener(ClearDataClickListener(f, dialog))
            textView.setOnClickListener(ClearDataClickListener(dialog, f))
            dialog.show()
        }
        f.trackEvent("click", "btn_delete")
    }
}
