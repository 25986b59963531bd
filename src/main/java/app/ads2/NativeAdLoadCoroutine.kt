/*
 * Loads one native ad for a list slot in a suspend call. It then draws the ad straight into the
 * bound view holder, or asks the adapter to redraw the row, and stores the result in the view
 * model's slot list. If the scope was cancelled during the load, nothing is stored or drawn and
 * any loaded ad is released.
 */
package app.ads2

import app.adapters.DispatchHolder
import adconfig.AdOrientation
import adconfig.AdType
import tracking.AdEventTracker
import tracking.AdImpressionEvent
import com.base.ads.admob.nativead.AdState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.NativeAdLoadCoroutine(
    session: NativeAdSession,
    holder: DispatchHolder,
    position: Int,
    itemPosition: Int,
) {
    val local = session.nativeConfig
    val loadedAd = session.adLoader.loadAd(AdOrientation.ALL, local.position)
    val adSlots = session.viewModel.adSlots
    // Checked after the suspending load, so a scope cancelled mid-load never writes to adSlots or
    // touches views.
    if (isActive) {
        val viewHolder = holder.target as NativeAdViewHolder?

        val slot: NativeAdSlot
        if (loadedAd != null) {
            // The ad is drawn directly only into a holder with adVisible set, and only then is an
            // impression tracked; otherwise notifyItemChanged makes the adapter rebind the row at
            // itemPosition.
            if (viewHolder != null && viewHolder.adVisible) {
                viewHolder.setMargins(session.pageIndex, session.pageSize)
                viewHolder.nativeAdView?.showAd(loadedAd)
                viewHolder.nativeAdView?.setState(AdState.SHOW, false)
                val adType: AdType = local.type
                val adTypeCode: Float = app.ads4.AdsUtils.adTypeRatio(adType)
                val viewId: Int? = viewHolder.itemView?.id
                AdEventTracker.track(AdImpressionEvent(adTypeCode, viewId), session.adUnitId)
            } else {
                val recyclerView = session.recyclerView
                val adapter = recyclerView?.adapter
                adapter?.notifyItemChanged(itemPosition)
            }
            slot = Success(loadedAd)
        } else {
            // With no ad, a visible holder is cleared; its margins are reset first only when the
            // layoutMode is 1.
            if (viewHolder != null && viewHolder.adVisible) {
                if (local.layoutMode == 1 && viewHolder != null) {
                    viewHolder.resetMargins()
                }
                viewHolder.clearAd()
            }
            slot = EmptyNativeAdSlot.EMPTY_SLOT
        }

        // Overwrites whatever the slot held at position, so a retry replaces an earlier EMPTY_SLOT
        // or Success.
        adSlots.set(position, slot)
    } else {
        // The ad is not kept anywhere, so it is released here instead.
        loadedAd?.release()
    }
}
