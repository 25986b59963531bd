package emptyview

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding

/** The included layout_empty block (a LinearLayout) of the cloud screens. */
class ContentEmptySearchBinding(val rootLayout: LinearLayout) : ViewBinding {
    override fun getRoot(): LinearLayout = rootLayout

    companion object {
        @JvmStatic
        fun bind(view: View) = ContentEmptySearchBinding(view as LinearLayout)
    }
}
