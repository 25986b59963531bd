package app.splash;

import com.hk.draberex.ads.provider.splash.BaseSplashActivity;

import ads2.ConsentDismissCallback;
import app.placement.ProvidableType;

/**
 * A full-screen ad the splash loads while it waits and shows when it ends (app-open, or app-open
 * or interstitial). preload(screen)/setSplashScreen/setLaunchSource/setPlacement name the screen;
 * show/showAd/showAds show it and call onDone once it is closed or could not show. Each pair of
 * names is one call: an implementer overrides one of them.
 */
public interface SplashAdsManager extends ProvidableType {
    boolean isShowing();

    default void setLaunchSource(String screenName) { setPlacement(screenName); }

    default void setPlacement(String screenName) { setLaunchSource(screenName); }

    default void setSplashScreen(String screenName) { setLaunchSource(screenName); }

    default void preload(String screenName) { setLaunchSource(screenName); }

    default void showAd(BaseSplashActivity activity, ConsentDismissCallback onDone) { show(activity, onDone); }

    default void show(BaseSplashActivity activity, ConsentDismissCallback onDone) { showAd(activity, onDone); }
}
