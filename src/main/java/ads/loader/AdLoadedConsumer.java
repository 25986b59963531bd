/*
 * Turns a loaded ad object into the app's wrapper type and hands it to an AdLoadCallback, with
 * kind deciding which wrapper is built.
 */
package ads.loader;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.function.Consumer;

import app.ads3.AdLoadCallback;
import app.ads3.AppOpenAdWrapper;
import app.ads3.InterstitialAdWrapper;

/** Hands a loaded ad, wrapped, to a loader's callback: kind 2 an interstitial, 3 an app-open ad. */
public final class AdLoadedConsumer implements Consumer<AdLoadCallback> {
    public final Object ad;
    public final int kind;

    public AdLoadedConsumer(Object ad, int kind) {
        this.ad = ad;
        this.kind = kind;
    }

    @Override
    public void accept(AdLoadCallback callback) {
        // Every kind other than 2 takes the app-open branch, so for kind 3 or any other value, ad
        // must be an AppOpenAd or the cast throws.
        if (kind == 2) {
            callback.onLoaded(new InterstitialAdWrapper((InterstitialAd) ad));
        } else {
            AppOpenAdWrapper wrapper = new AppOpenAdWrapper();
            wrapper.appOpenAd = (AppOpenAd) ad;
            callback.onLoaded(wrapper);
        }
    }
}
