/*
 * Bundles the views handed to the constructor and exposes some of them under second names, with
 * getRoot returning rootLayout. layoutSearch is a getter read on each call, while recyclerView and
 * searchInput are fields set once at construction from rvFiles and edtSearch; both ways point at
 * the same objects. @JvmField makes toolbar, recyclerView and searchInput plain public fields for
 * Java callers instead of getters.
 */
package app.ui.binding

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.MaterialToolbar
import emptyview.ContentEmptySearchBinding

/** The views of fragment_drop_box that DropBoxFragment reads. */
class DropBoxBinding(
    val layoutEmpty: ContentEmptySearchBinding, val viewLine: View, val edtSearch: EditText,
    val ivClearSearch: ImageView, val llCancel: LinearLayout, val llCreateFolder: LinearLayout,
    val llDelete: LinearLayout, val llDownload: LinearLayout, val llPaste: LinearLayout,
    val llShare: LinearLayout, val llSearch: RelativeLayout, val rlLoading: RelativeLayout,
    val tvCapacity: TextView, val tvPath: TextView, val rootLayout: ConstraintLayout,
    val rvFiles: RecyclerView, @JvmField val toolbar: MaterialToolbar
) : ViewBinding {
    /**
     * Narrows View to ConstraintLayout, so Kotlin callers get the layout type.
     */
    override fun getRoot(): ConstraintLayout = rootLayout
    /** The search bar (ll_search). */
    val layoutSearch: RelativeLayout get() = llSearch
    /** The list and the search field under the names the Java jobs read. */
    @JvmField val recyclerView: RecyclerView = rvFiles
    @JvmField val searchInput: EditText = edtSearch
}
