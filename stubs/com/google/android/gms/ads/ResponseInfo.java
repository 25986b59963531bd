// Stand-in for the Google Mobile Ads SDK (not served here): response details of a loaded ad; a stand-in ad names the AdMob adapter and has an empty response id.
package com.google.android.gms.ads;

import android.os.Bundle;
import java.util.Collections;
import java.util.List;

public final class ResponseInfo {
    public ResponseInfo() {}
    public String getMediationAdapterClassName() { return "com.google.ads.mediation.admob.AdMobAdapter"; }
    public String getResponseId() { return ""; }
    public List<AdapterResponseInfo> getAdapterResponses() { return Collections.emptyList(); }
    public AdapterResponseInfo getLoadedAdapterResponseInfo() { return null; }
    public Bundle getResponseExtras() { return new Bundle(); }
}
