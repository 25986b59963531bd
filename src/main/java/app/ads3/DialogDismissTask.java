/*
 * Runs one of two follow-up steps for a ResumeAdsManager ad, chosen by the type code. Code 0
 * handles the ad being dismissed, and any other value acts on the activity in the holder.
 */
package app.ads3;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;

import java.util.Optional;

import ads.loader.ActivityDismissConsumer;
import app.adapters.DispatchHolder;
import app.manager.AdManager;
import app.manager.ConfigManager;

public final class DialogDismissTask implements Runnable {

    public final int type;
    public final ResumeAdsManager manager;
    public final DispatchHolder holder;

    public DialogDismissTask(ResumeAdsManager manager, DispatchHolder holder, int type) {
        this.type = type;
        this.manager = manager;
        this.holder = holder;
    }

    @Override
    public void run() {
        // Clearing resumeAd and shown lets the next foreground event load and show a fresh ad,
        // since hasLoadedAd and showAd both test these fields.
        switch (type) {
            case 0: {
                ResumeAdsManager manager = this.manager;
                manager.resumeAd = null;
                manager.shown = false;
                Log.d("ResumeAdsManagerImpl", "onAdDismissedFullScreenContent.");
                ConfigManager.getInstance().getBoolean("disable_ads_resume");
                AdManager.getInstance().getAdsListener().onResumeAdDismissed();
                DispatchHolder holder = this.holder;
                com.facebook.appevents.o_2.V((Dialog) holder.target);
                // The dialog reference is dropped once handed off, so the holder no longer keeps
                // it alive.
                holder.target = null;
                return;
            }
            default: {
                ResumeAdsManager manager = this.manager;
                DispatchHolder holder = this.holder;
                // The consumer runs only if the holder still has an activity.
                // ResumeAdsManager.showAd posts this type 200 ms after wiring the callbacks.
                Optional.ofNullable((Activity) holder.target).ifPresent(new ActivityDismissConsumer(1, manager, holder));
                return;
            }
        }
    }

}
