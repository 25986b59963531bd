package ads.api;

import android.app.Activity;
import android.content.Context;

import ads2.ConsentDismissCallback;
import app.placement.ProvidableType;

/**
 * The splash interstitial (ads.inter.InterAdShowManager): loaded during the splash, shown once
 * when it ends. preload(screen) names the screen, show(activity, done) shows it.
 */
public interface InterstitialShowManager extends ProvidableType {
    void init(Context context, String adUnitId, String configKey);

    void setSplashScreen(String screenName);

    void showInterFirstTime(Activity activity, ConsentDismissCallback onDone);

    void loadInterstitial(ConsentDismissCallback callback);

    default void initLoaderManager(Context context, String adUnitId, String configKey) {
        init(context, adUnitId, configKey);
    }

    default void preload(String screenName) {
        setSplashScreen(screenName);
    }

    default void show(Activity activity, ConsentDismissCallback onDone) {
        showInterFirstTime(activity, onDone);
    }
}
