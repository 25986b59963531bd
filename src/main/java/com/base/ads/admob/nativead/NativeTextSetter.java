/*
 * Copies one text field of a NativeAdModel onto a TextView: kind 0 the title, 1 the body, 2 the
 * caption, and any other kind the footer text.
 */
package com.base.ads.admob.nativead;

import android.widget.TextView;

import java.util.function.Consumer;

import nativemodel.NativeAdModel;

// Sets one text of the ad model on a text view; {@code kind} selects which.
public final class NativeTextSetter implements Consumer {
    public final int kind;
    public final NativeAdModel ad;

    public NativeTextSetter(NativeAdModel ad, int kind) {
        this.kind = kind;
        this.ad = ad;
    }

    @Override
    public void accept(Object arg) {
        // Every kind casts the argument to TextView, so any other view type throws
        // ClassCastException.
        var textView = (TextView) arg;
        switch (kind) {
            case 0: {
        textView.setText(ad.getTitle());
            } break;
            case 1: {
        textView.setText(ad.getBody());
            } break;
            case 2: {
        textView.setText(ad.getCaption());
            } break;
            default: {
        textView.setText(ad.getFooterText());
            } break;
        }
    }
}
