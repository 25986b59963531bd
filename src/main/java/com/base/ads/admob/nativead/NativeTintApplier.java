/*
 * Applies a single stored color to a view. Kinds 0 to 3 all set it as a TextView's text color, and
 * any other kind sets it as an ImageView's tint list.
 */
package com.base.ads.admob.nativead;

import android.content.res.ColorStateList;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.function.Consumer;

// Applies a color as text color or image tint; {@code kind} selects which.
public final class NativeTintApplier implements Consumer {
    public final int kind;
    /**
     * The color is unboxed on every path, so it must be non-null.
     */
    public final Integer color;

    public NativeTintApplier(Integer color, int kind) {
        this.kind = kind;
        this.color = color;
    }

    @Override
    public void accept(Object arg) {
        switch (kind) {
            case 0: {
        ((TextView) arg).setTextColor(color);
            } break;
            case 1: {
        ((TextView) arg).setTextColor(color);
            } break;
            case 2: {
        ((TextView) arg).setTextColor(color);
            } break;
            case 3: {
        ((TextView) arg).setTextColor(color);
            } break;
            default: {
        var imageView = (ImageView) arg;
        // ColorStateList.valueOf gives the same tint for every view state.
        imageView.setImageTintList(ColorStateList.valueOf(color.intValue()));
            } break;
        }
    }
}
