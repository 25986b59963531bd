package com.base.ads.admob.nativead

import android.util.Pair
import android.widget.ImageView
import androidx.cardview.widget.CardView
import java.util.Optional
import java.util.function.Function

/** The icon's card paired with the icon image, for the border drawn around the icon. */
class IconBorderTarget(private val holder: AdViewHolder) : Function<CardView, Optional<Pair<CardView, ImageView>>> {
    override fun apply(card: CardView): Optional<Pair<CardView, ImageView>> {
        val icon = holder.icon()
        return if (icon is ImageView) Optional.of(Pair(card, icon)) else Optional.empty()
    }
}
