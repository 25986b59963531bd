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

/** Views of fragment_google_drive, under the names the Drive screen and its collectors read. */
class GoogleDriveBinding(
    val layoutEmptySearch: ContentEmptySearchBinding,
    val viewLine: View,
    val edtSearch: EditText,
    val ivClearSearch: ImageView,
    val llCancel: LinearLayout,
    val llCreateFolder: LinearLayout,
    val llDelete: LinearLayout,
    val llDownload: LinearLayout,
    val llPaste: LinearLayout,
    val llShare: LinearLayout,
    val llSearch: RelativeLayout,
    val rlLoading: RelativeLayout,
    val tvCapacity: TextView,
    val tvPath: TextView,
    val container: ConstraintLayout,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val toolbar: MaterialToolbar
) : ViewBinding {
    override fun getRoot(): View = container

    val emptyState get() = layoutEmptySearch
    val layoutEmpty get() = layoutEmptySearch
    val progressBar: View get() = rlLoading
    val searchInput get() = edtSearch
    val clearButton get() = ivClearSearch
    val searchLayout: View get() = llSearch
    /** The line the folder-name flow (the storage quota text) is written to. */
    @JvmField val title: TextView = tvCapacity
    // The actions shown only while items are selected.
    val selectionBar: View get() = llDownload
    val selectionActions: View get() = llShare
    val selectionDivider: View get() = llDelete
    val selectionPanel: View get() = llDelete
    // This layout has no backup-result card (button, refresh, message): those calls do nothing.
    val gppButton: View? get() = null
    val refreshBtn: View? get() = null
    val gppMsgText: TextView? get() = null
}
