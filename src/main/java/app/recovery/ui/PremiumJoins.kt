package app.recovery.ui

import android.widget.ImageView
import app.ads2.NativeAdViewHolder
import app.model.AdRow
import app.model.ListRow
import app.ui.adapter.AdsListAdapter
import app.ui.binding.ImagePreviewListBinding

// Names the home's premium observer (onPremiumChanged) reads, on the classes that hold those roles.

/** The row at [position], null outside the list. */
fun AdsListAdapter.itemAt(position: Int): ListRow? = currentList.getOrNull(position)

/** Binds the ad slot [adIndex] into an attached ad row. */
fun AdsListAdapter.bindAd(holder: NativeAdViewHolder, position: Int, adIndex: Int) = bindAdViewHolder(holder, position, adIndex)

/** An ad row's slot. */
val AdRow.ad: Int get() = adIndex

/** The home's pro banner. */
val ImagePreviewListBinding.ivPremium: ImageView get() = image
