package ads.loader;

import androidx.lifecycle.Observer;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/** Load callback of one InterstitialAd request: the loaded ad goes to loadedListener, the error to failedListener. */
public final class InterstitialLoadListener extends InterstitialAdLoadCallback {
    public Observer loadedListener;
    public Observer failedListener;

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        if (loadedListener != null) loadedListener.onChanged(ad);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        if (failedListener != null) failedListener.onChanged(error);
    }
}
