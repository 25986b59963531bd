package ads.api;

import android.app.Activity;
import android.content.Context;

import ads2.ConsentDismissCallback;
import ads2.LoadTogetherListener;
import app.placement.ProvidableType;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * An in-app interstitial slot (ads.inter.InterAdLoadManager): loads in the background and shows
 * between screens; the callback runs once the ad is closed or was not shown. The other names
 * callers use are the same calls.
 */
public interface InterstitialLoadManager extends ProvidableType {
    void init(Context context, String adUnitId, String configKey);

    void startLoading();

    boolean canShowNativeFull();

    void resetDisableCounter();

    void forceLoadInter(LoadTogetherListener onLoaded);

    void setSplashScreen(String screenName);

    void showInter(Activity activity, ConsentDismissCallback onDone);

    default void initLoaderManager(Context context, String adUnitId, String configKey) {
        init(context, adUnitId, configKey);
    }

    default void start() {
        startLoading();
    }

    default void show(Activity activity, ConsentDismissCallback onDone) {
        showInter(activity, onDone);
    }

    default void show(Activity activity, Function0<Unit> onDone) {
        showInter(activity, new ConsentDismissCallback() {
            @Override
            public void onDismiss() {
                onDone.invoke();
            }
        });
    }

    /** Splash loading: loads one and calls back (LanguageLoader hands a LoadTogetherListener). */
    @Override
    default void loadAd(ConsentDismissCallback callback) {
        forceLoadInter(callback instanceof LoadTogetherListener ? (LoadTogetherListener) callback : null);
        if (!(callback instanceof LoadTogetherListener) && callback != null) callback.onDismiss();
    }
}
