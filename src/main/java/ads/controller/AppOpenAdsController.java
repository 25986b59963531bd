package ads.controller;

import com.hk.draberex.ads.provider.splash.BaseSplashActivity;

import ads2.ConsentDismissCallback;
import app.splash.SplashAdsManager;

/** The splash ad that is an app-open ad or an interstitial, whichever loads (OpenOrInterAdsManager). */
public interface AppOpenAdsController extends SplashAdsManager {
    void showAds(BaseSplashActivity activity, ConsentDismissCallback onDone);

    @Override
    default void show(BaseSplashActivity activity, ConsentDismissCallback onDone) { showAds(activity, onDone); }
}
