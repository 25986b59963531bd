/*
 * Adds each view it receives to a shared list; NativeAdBinder kind 1 uses it to gather text views
 * next to a hidden image slot.
 */
package com.base.ads.admob.nativead;

import android.widget.TextView;

import androidx.cardview.widget.CardView;

import java.util.ArrayList;
import java.util.function.Consumer;

// Adds the given view to a list; {@code kind} 0 takes text views, others card views.
public final class ViewCollector implements Consumer {
    public final int kind;
    public final ArrayList targets;

    public ViewCollector(int kind, ArrayList targets) {
        this.kind = kind;
        this.targets = targets;
    }

    @Override
    public void accept(Object arg) {
        // Kind 0 casts to TextView and any other kind to CardView, so a mismatched view throws
        // ClassCastException before anything is added.
        switch (kind) {
            case 0: {
                var textView = (TextView) arg;
        targets.add(textView);
            } break;
            default: {
                var cardView = (CardView) arg;
        targets.add(cardView);
            } break;
        }
    }
}
