/*
 * Styles the colored surfaces of a native ad from a NativeAdConfig. Kind 0 styles the action
 * button, 1 a background, 3 a border around an image inside a card, and any other kind the card
 * color, while kind 2 does nothing. Colors given as resource ids are resolved through the stored
 * context. The two constructors set the same fields and differ only in argument order.
 */
package com.base.ads.admob.nativead;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;

import com.melbenex.restorephotosvideos.recoverdeleteddata.R;

import java.util.WeakHashMap;
import java.util.function.Consumer;

import displayutil.Dimens;
import adconfig.NativeAdConfig;

// Applies background, border and button colors; {@code kind} selects which.
public final class NativeBackgroundStyler implements Consumer {
    public final int kind;
    public final Context context;
    public final NativeAdConfig settings;

    public NativeBackgroundStyler(Context context, NativeAdConfig settings, int kind) {
        this.kind = kind;
        this.context = context;
        this.settings = settings;
    }

    public NativeBackgroundStyler(NativeAdConfig settings, Context context, int kind) {
        this.kind = kind;
        this.settings = settings;
        this.context = context;
    }

    @Override
    public void accept(Object arg) {
        Context context = this.context;
        NativeAdConfig settings = this.settings;
        switch (kind) {
            case 0: {
                var button = (TextView) arg;
        // A GradientDrawable background is recolored in place and its corners rounded; any other
        // background only receives a tint.
        Drawable background = button.getBackground();
        if(background instanceof GradientDrawable){
            Integer cornerRadius = settings.buttonCornerRadius;
            if(cornerRadius != null){
                ((GradientDrawable) background).setCornerRadius(cornerRadius);
            }
            Integer colorRes = settings.buttonColorRes;
            // The color resource takes precedence over the plain buttonColor, and both the fill
            // and the background tint get that one color. With neither set, the button keeps its
            // color, while the text color below is still applied.
            if(colorRes != null){
                ((GradientDrawable) background).setColor(context.getColor(colorRes));
                ColorStateList tint = ColorStateList.valueOf(context.getColor(colorRes));
                androidx.core.view.ViewCompat.setBackgroundTintList(button, tint);
            }
            else if(settings.buttonColor != null){
                ((GradientDrawable) background).setColor(settings.buttonColor);
                ColorStateList tint = ColorStateList.valueOf(settings.buttonColor);
                androidx.core.view.ViewCompat.setBackgroundTintList(button, tint);
            }
        } else if (settings.buttonColorRes != null){
            ColorStateList tint = ColorStateList.valueOf(context.getColor(settings.buttonColorRes));
            androidx.core.view.ViewCompat.setBackgroundTintList(button, tint);
        } else if (settings.buttonColor != null){
            ColorStateList tint = ColorStateList.valueOf(settings.buttonColor);
            androidx.core.view.ViewCompat.setBackgroundTintList(button, tint);
        }
        if(settings.buttonTextColor != null){
            button.setTextColor(settings.buttonTextColor);
        }
            } break;
            case 1: {
                var textView = (View) arg;
        // backgroundColorRes is unboxed here, so this kind requires it to be non-null. A CardView
        // receives the color through setCardBackgroundColor so that its card background is kept.
        if(textView instanceof CardView)((CardView)textView).setCardBackgroundColor(context.getColor(settings.backgroundColorRes.intValue()));
        else textView.setBackgroundColor(context.getColor(settings.backgroundColorRes));
            } break;
            case 2: {
                // nothing is applied for this kind
            } break;
            case 3: {
                var pair = (Pair) arg;
        // The pair holds a CardView first and an ImageView second. A border is drawn only for a
        // rounded card with a visible image, and it reuses the card's radius so the outline
        // follows its corners.
        if(((CardView)pair.first).getRadius() > 0 && ((ImageView)pair.second).getVisibility() == View.VISIBLE) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(((CardView)pair.first).getRadius());
            // The configured border color is used only when horizontalMargin is positive and
            // borderColorRes is set; otherwise the default full-native border color is used. The
            // stroke is 1 dp, converted to pixels.
            int color = context.getColor(settings.horizontalMargin > 0 && settings.borderColorRes != null ? settings.borderColorRes : R.color.full_native_border_background_color);
            gradientDrawable.setStroke(Dimens.dpToPx(1, context), color);
            ((ImageView)pair.second).setBackground(gradientDrawable);
        }
            } break;
            default: {
                var cardView = (View) arg;
        // A view that is not a CardView is left unchanged.
        if(cardView instanceof CardView)((CardView)cardView).setCardBackgroundColor(context.getColor(settings.cardColorRes));
            } break;
        }
    }
}
