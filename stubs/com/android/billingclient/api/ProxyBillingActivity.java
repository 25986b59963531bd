// Stand-in for Google Play Billing's ProxyBillingActivity: no Play Store purchase screen here,
// so it closes at once as cancelled.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;

public class ProxyBillingActivity extends Activity {
    @Override protected void onCreate(Bundle b) { super.onCreate(b); setResult(RESULT_CANCELED); finish(); }
}
