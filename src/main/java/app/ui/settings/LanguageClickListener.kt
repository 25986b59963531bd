/*
 * Forwards a click to the holder's onLanguageSelected callback with this row's item; every kind
 * does the same.
 */
package app.ui.settings

import android.view.View
import app.ads4.LanguageItem

class LanguageClickListener(
    val holder: LanguageViewHolder,
    val item: LanguageItem,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> holder.onLanguageSelected.invoke(item)
            else -> holder.onLanguageSelected.invoke(item)
        }
    }
}
