// Stand-in for the Google User Messaging Platform (consent) SDK (not served here): a consent form; showing it dismisses it at once with no error.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {
    void show(Activity activity, OnConsentFormDismissedListener listener);
    interface OnConsentFormDismissedListener { void onConsentFormDismissed(FormError error); }
}
