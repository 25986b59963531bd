package ads.loader;

import android.app.Activity;
import android.util.Log;

import java.util.function.Consumer;

import app.adapters.DispatchHolder;
import app.ads3.AdWrapper;
import app.ads3.ResumeAdsManager;

/**
 * The resume ad's last step, run on the activity that is still there: shows the ad on it, then
 * lets the holder go. Without an ad the manager is marked not showing.
 */
public final class ActivityDismissConsumer implements Consumer<Activity> {
    public final int kind;
    public final ResumeAdsManager manager;
    public final DispatchHolder holder;

    public ActivityDismissConsumer(int kind, ResumeAdsManager manager, DispatchHolder holder) {
        this.kind = kind;
        this.manager = manager;
        this.holder = holder;
    }

    @Override
    public void accept(Activity activity) {
        AdWrapper ad = manager.resumeAd;
        if (ad != null) {
            ad.show(activity);
        } else {
            Log.d("ResumeAdsManagerImpl", "showAd: no ad left to show");
            manager.shown = false;
        }
        holder.target = null;
    }
}
