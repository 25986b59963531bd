package app.ui.settings

import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.card.MaterialCardView

/**
 * item_settings_language's views (the language rows of SettingsListAdapter), under the names the
 * adapter reads from the merged app.core.di.ItemBinding's view role: data = the flag, queue = the
 * radio button, helper = the language name. [type] is that role's kind (7).
 */
class SettingsLanguageBinding(
    @JvmField val root: MaterialCardView,
    @JvmField val data: ImageView,
    @JvmField val queue: RadioButton,
    @JvmField val helper: TextView,
    @JvmField val type: Int,
) : ViewBinding {
    override fun getRoot(): View = root
}
