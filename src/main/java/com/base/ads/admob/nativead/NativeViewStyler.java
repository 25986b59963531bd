/*
 * Applies one NativeAdConfig setting to a view. Kinds 0 to 2 set the main typeface, 3 the accent
 * typeface, and 5 aligns an image's side margins with horizontalMargin. Kind 4 and any other kind
 * outside 0 to 5 hide an image.
 */
package com.base.ads.admob.nativead;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.function.Consumer;

import adconfig.NativeAdConfig;

// Applies one style setting to a view; {@code kind} selects which.
public final class NativeViewStyler implements Consumer {
    public final int kind;
    public final NativeAdConfig style;

    public NativeViewStyler(NativeAdConfig style, int kind) {
        this.kind = kind;
        this.style = style;
    }

    @Override
    public void accept(Object arg) {
        switch (kind) {
            case 0: {
        ((TextView) arg).setTypeface(style.typeface);
            } break;
            case 1: {
        ((TextView) arg).setTypeface(style.typeface);
            } break;
            case 2: {
        ((TextView) arg).setTypeface(style.typeface);
            } break;
            case 3: {
        ((TextView) arg).setTypeface(style.accentTypeface);
            } break;
            case 4: {
        ((ImageView) arg).setVisibility(NativeHelper.isAutoLayout(style.adType) ? View.GONE : View.INVISIBLE);
            } break;
            case 5: {
        var imageView = (ImageView) arg;
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            int margin = style.horizontalMargin;
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            // If either side is below horizontalMargin, both are set to it: a margin of 16 with
            // left 8 and right 24 gives 16 on both sides. Views whose layout params carry no
            // margins are skipped.
            if (margin > marginLayoutParams.leftMargin || margin > marginLayoutParams.rightMargin) {
                marginLayoutParams.leftMargin = margin;
                marginLayoutParams.rightMargin = margin;
            }
        }
            } break;
            default: {
        ((ImageView) arg).setVisibility(NativeHelper.isAutoLayout(style.adType) ? View.GONE : View.INVISIBLE);
            } break;
        }
    }
}
