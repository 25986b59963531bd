/*
 * A NativeAdSlot that never holds an ad, with two shared instances of kind 0 and kind 1.
 */
package app.ads2;

import com.base.ads.admob.nativead.LoadedAd;

public final class EmptyNativeAdSlot implements NativeAdSlot {
    public final int kind;
    public static final EmptyNativeAdSlot EMPTY_SLOT = new EmptyNativeAdSlot(0);
    public static final EmptyNativeAdSlot PLACEHOLDER_SLOT = new EmptyNativeAdSlot(1);

    public EmptyNativeAdSlot(int i3) {
        this.kind = i3;
    }

    @Override
    public final LoadedAd getNativeAd() {
        // Both branches return null, so kind tells the two instances apart but never changes the
        // result.
        switch (this.kind) {
            case 0:
                return null;
            default:
                return null;
        }
    }
}
