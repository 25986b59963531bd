package ads.loader;

import androidx.lifecycle.Observer;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;


/** Load callback of one AppOpenAd request: the loaded ad goes to loadedListener, the error to failedListener. */
public final class AppOpenLoadListener extends AppOpenAd.AppOpenAdLoadCallback {
    public Observer loadedListener;
    public Observer failedListener;

    @Override
    public void onAdLoaded(AppOpenAd ad) {
        if (loadedListener != null) loadedListener.onChanged(ad);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        if (failedListener != null) failedListener.onChanged(error);
    }
}
