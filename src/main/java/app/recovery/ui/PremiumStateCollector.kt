/*
 * Reacts to a premium-state change on the home screen. When premium is off, the visible native ad
 * rows are rebound, and in every case the premium icon is shown or hidden.
 */
package app.recovery.ui

import android.view.View
import app.model.AdRow
import app.ads2.NativeAdViewHolder
import app.ui.binding.ImagePreviewListBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.quaravex.file_recovery_manager.features.home.HomeFragment

suspend fun HomeFragment.onPremiumChanged(isPremium: Boolean) {
    if (!isPremium) {
        // Rebind the native ad rows that are currently visible
        val adapter = homeAdapter
        val recyclerView = adapter.cacheHelper.recyclerView
        if (recyclerView != null) {
            // A layout manager that is not a LinearLayoutManager or a subclass of it skips the
            // rebinding entirely.
            val layoutManager = (recyclerView.layoutManager as? LinearLayoutManager)
            if (layoutManager != null) {
                val minP = layoutManager.findFirstVisibleItemPosition()
                val maxP = layoutManager.findLastVisibleItemPosition()
                if (minP <= maxP) {
                    for (pos in minP..maxP) {
                        // Guard index before reading the item
                        if (pos < 0 || pos >= adapter.itemCount) continue
                        val item = adapter.itemAt(pos)
                        if (item is AdRow) {
                            val viewHolder = recyclerView.findViewHolderForAdapterPosition(pos)
                            val adHolder = viewHolder as? NativeAdViewHolder
                            // A row without an attached NativeAdViewHolder is marked changed so
                            // the adapter rebinds it on the next layout pass.
                            if (adHolder == null) {
                                adapter.notifyItemChanged(pos)
                            } else {
                                adapter.bindAd(adHolder, pos, item.ad)
                            }
                        }
                    }
                }
            }
        }
    }
    val binding = requireBinding() as ImagePreviewListBinding
    val ivPremium = binding.ivPremium
    // Premium hides the icon with GONE, so it takes no space; non-premium shows it.
    val visibility = if (isPremium) View.GONE else View.VISIBLE
    ivPremium.setVisibility(visibility)
}
