/*
 * Forwards a click to the owning paging adapter as ScanPreviewActions: kind 0 invokes
 * firstClickCallback, every other kind invokes secondClickCallback.
 */
package ui.scanpreview

import app.scanpreview.ScanPreviewActions

import android.view.View

class ScanPreviewItemClickListener(
    val owner: ScanPreviewPagingAdapter,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> (owner.firstClickCallback as ScanPreviewActions).invoke()
            else -> (owner.secondClickCallback as ScanPreviewActions).invoke()
        }
    }
}
