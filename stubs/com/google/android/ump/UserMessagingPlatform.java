// Stand-in for the Google User Messaging Platform (consent) SDK (not served here): consent is not required here: info updates succeed, status is NOT_REQUIRED, canRequestAds is true, and any form is dismissed at once with no error. All answers are posted on the main looper.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    private static final ConsentInformation INFO = new ConsentInformation() {
        public void requestConsentInfoUpdate(Activity a, ConsentRequestParameters p, OnConsentInfoUpdateSuccessListener ok, OnConsentInfoUpdateFailureListener err) {
            post(ok::onConsentInfoUpdateSuccess);
        }
        public boolean canRequestAds() { return true; }
        public int getConsentStatus() { return ConsentStatus.NOT_REQUIRED; }
        public boolean isConsentFormAvailable() { return false; }
        public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() { return PrivacyOptionsRequirementStatus.NOT_REQUIRED; }
        public void reset() {}
    };
    private static final ConsentForm FORM = (activity, l) -> dismiss(l);

    private UserMessagingPlatform() {}
    static void post(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }
    static void dismiss(ConsentForm.OnConsentFormDismissedListener l) { if (l != null) post(() -> l.onConsentFormDismissed(null)); }

    public static ConsentInformation getConsentInformation(Context context) { return INFO; }
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener l) { dismiss(l); }
    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener l) { dismiss(l); }
    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener ok, OnConsentFormLoadFailureListener err) { post(() -> ok.onConsentFormLoadSuccess(FORM)); }

    public interface OnConsentFormLoadSuccessListener { void onConsentFormLoadSuccess(ConsentForm form); }
    public interface OnConsentFormLoadFailureListener { void onConsentFormLoadFailure(FormError error); }
}
