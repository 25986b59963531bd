/*
 * Contract for one ad slot, giving its loaded native ad or null, as NoNativeAd and
 * EmptyNativeAdSlot return.
 */
package app.ads2;

import com.base.ads.admob.nativead.LoadedAd;

public interface NativeAdSlot {
    LoadedAd getNativeAd();
}
