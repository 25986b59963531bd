/*
 * Shared stateless slot with no ad, so getNativeAd always returns null.
 */
package app.ads2;

import com.base.ads.admob.nativead.LoadedAd;

public final class NoNativeAd implements NativeAdSlot {
    public static final NoNativeAd INSTANCE = new NoNativeAd();

    @Override
    public final LoadedAd getNativeAd() {
        return null;
    }
}
