package app.core.di

import android.view.View
import androidx.viewbinding.ViewBinding

/** Binding of item_header: the row is its title (kind 13 = the home grid's section header). */
class HeaderItemBinding(val kind: Int, @JvmField val rootView: View, @JvmField val tvTitle: View) : ViewBinding {
    override fun getRoot(): View = rootView
}
