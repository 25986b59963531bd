/*
 * Forwards a click to the owning paging adapter's callbacks, cast to ScanPreviewFragmentProvider:
 * kind 0 invokes firstClickCallback, any other kind invokes secondClickCallback.
 */
package ui.scanpreview

import app.scanpreview.ScanPreviewFragmentProvider

import android.view.View

class ScanPreviewClickListener(
    val owner: ScanPreviewPagingAdapter,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> (owner.firstClickCallback as ScanPreviewFragmentProvider).invoke()
            else -> (owner.secondClickCallback as ScanPreviewFragmentProvider).invoke()
        }
    }
}
