package title

import android.graphics.Typeface
import android.widget.TextView
import androidx.core.graphics.Insets

/**
 * Shows the start pages' title (start page title mode 1) below the status bar: text, colour,
 * typeface, a leading icon and a trailing badge; the background gradient when one is set.
 */
object TitleBinder {
    @JvmStatic
    fun bind(
        view: TextView,
        systemBars: Insets,
        gradient: Int?,
        subtitle: CharSequence?,
        color: Int?,
        typeface: Typeface?,
        text: CharSequence?,
        icon: Int?,
        badge: Int?,
    ) {
        view.text = if (subtitle == null) text else "$text\n$subtitle"
        color?.let { view.setTextColor(view.context.getColor(it)) }
        typeface?.let { view.typeface = it }
        gradient?.let { view.setBackgroundResource(it) }
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(icon ?: 0, 0, badge ?: 0, 0)
        view.setPadding(view.paddingLeft, systemBars.top + view.paddingBottom, view.paddingRight, view.paddingBottom)
        view.visibility = TextView.VISIBLE
    }
}
