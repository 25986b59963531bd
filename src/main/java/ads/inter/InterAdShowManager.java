/*
 * Shows the first interstitial after the splash and loads interstitials using BaseInterManager's
 * state. showInterFirstTime passes showAd the inverse of enable_inter_first_time_after_splash;
 * loadInterstitial releases the callback at once when it cannot or must not load.
 */
package ads.inter;

import android.app.Activity;

public final class InterAdShowManager extends BaseInterManager implements ads.api.InterstitialShowManager {


    @Override
    public final void showInterFirstTime(Activity activity, ads2.ConsentDismissCallback onFailed) {
        showAd(activity, new ResultCallback(onFailed, 2),
                !app.manager.ConfigManager.getInstance().getBoolean("enable_inter_first_time_after_splash"));
    }

    @Override
    public final void loadInterstitial(ads2.ConsentDismissCallback callback) {
        // callback is cast to LoadTogetherListener on every branch, so it must implement that
        // type.
        if (context == null || !canLoadInter()) {
            ((ads2.LoadTogetherListener) callback).onLoaded();
        } else if (app.manager.ConfigManager.getInstance().getBoolean("hide_ad_inter_config")) {
            ((ads2.LoadTogetherListener) callback).onLoaded();
        } else {
            lastLoadedTime = System.currentTimeMillis();
            loading = true;
            loader.screenName = screenName;
            loader.load(new AdLoadCallback(1, this,
                    (ads2.LoadTogetherListener) callback));
        }
    }
}
