/*
 * Receives a loaded AdWrapper and stores it in one of four ad managers, chosen by kind: 0 for
 * InterAdLoadManager, 1 for InterAdShowManager, 2 for OpenAdsManager and any other value for
 * ResumeAdsManager. The target and callback slots are cast to match the kind. The callback is a
 * LoadTogetherListener for kinds 0 to 2 and a DispatchHolder for the resume manager.
 */
package ads.inter;

import android.util.Log;

import ads2.LoadTogetherListener;
import app.ads3.AdWrapper;
import app.ads3.OpenAdsManager;
import app.ads3.ResumeAdsManager;
import app.adapters.DispatchHolder;
import ads.loader.AdCallbackConsumer;

import java.util.Optional;

import ads2.ConsentDismissCallback;

public final class AdLoadCallback implements app.ads3.AdLoadCallback {
    public final int kind;
    public final Object target;
    public final Object callback;

    public AdLoadCallback(int kind, Object target, Object callback) {
        this.kind = kind;
        this.target = target;
        this.callback = callback;
    }

    @Override
    public final void onLoaded(AdWrapper ad) {
        switch (this.kind) {
            case 0:
                BaseInterManager manager = (InterAdLoadManager)this.target;
                manager.ad = ad;
                manager.loading = false;
                // Only kind 0 allows a null listener. Kinds 1 and 2 call their listener without a
                // check.
                if (this.callback != null) {
                    ((LoadTogetherListener)this.callback).onLoaded();
                }
                break;
            case 1:
                LoadTogetherListener listener = (LoadTogetherListener)this.callback;
                BaseInterManager manager2 = (InterAdShowManager)this.target;
                // A null ad still clears loading and notifies the listener, but it does not
                // overwrite the ad the manager already holds.
                if (ad != null) {
                    manager2.loading = false;
                    manager2.ad = ad;
                    listener.onLoaded();
                } else {
                    manager2.loading = false;
                    listener.onLoaded();
                }
                break;
            case 2:
                ((OpenAdsManager)this.target).ad = ad;
                StringBuilder logMsg = new StringBuilder("onAdLoaded. ").append(ad);
                Log.d("OpenAdsManagerImpl", logMsg.toString());
                ((LoadTogetherListener)this.callback).onLoaded();
                break;
            default:
                ResumeAdsManager manager3 = (ResumeAdsManager)this.target;
                manager3.resumeAd = ad;
                manager3.loading = false;
                // The time of this load is recorded next to the ad itself.
                manager3.resumeAdLoadedTime = System.currentTimeMillis();
                Log.d("ResumeAdsManagerImpl", "onAdLoaded.");
                DispatchHolder dialogHolder = (DispatchHolder)this.callback;
                // The holder may hold a ConsentDismissCallback. If it does, that callback is
                // handed to an AdCallbackConsumer of mode 2. Clearing the holder afterwards means
                // a repeated load for the same holder finds null and does nothing.
                Optional.ofNullable((ConsentDismissCallback)dialogHolder.target).ifPresent(new AdCallbackConsumer(2));
                dialogHolder.target = null;
                break;
        }
    }
}
