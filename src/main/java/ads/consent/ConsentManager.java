package ads.consent;

import android.app.Activity;

import ads2.ConsentDismissCallback;

/** Gathers the user's ad consent (UMP) before ads load; the callback runs once it is done. */
public interface ConsentManager {
    boolean canRequestAds();

    void gatherConsent(Activity activity, ConsentDismissCallback callback);

    default void load(Activity activity, ConsentDismissCallback callback) { gatherConsent(activity, callback); }
}
