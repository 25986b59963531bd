// Stand-in for the Google Mobile Ads SDK (not served here): paid-event listener (the stand-in never earns, so it is never called).
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue value);
}
