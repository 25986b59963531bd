package com.facebook.appevents;

import android.util.Log;

import com.base.ads.admob.nativead.NativeHelper;

import nativemodel.NativeAdModel;

/**
 * Not Facebook's: small app tasks the shrinker merged under this name, chosen by kind. Kind 3
 * (ads-native): a native slot's house ad could not get its prepared view; it is shown with a view
 * the slot inflates itself. Other areas add their kinds.
 */
public final class k_2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public k_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
                ((NativeHelper) first).showProAd((NativeAdModel) second, null);
                break;
            default:
                Log.w("k_2", "run: kind " + kind + " has no task here");
                break;
        }
    }
}
