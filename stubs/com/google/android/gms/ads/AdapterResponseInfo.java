// Stand-in for the Google Mobile Ads SDK (not served here): one mediation adapter's response (a stand-in response has none).
package com.google.android.gms.ads;

public final class AdapterResponseInfo {
    private AdapterResponseInfo() {}
    public String getAdapterClassName() { return ""; }
    public String getAdSourceName() { return ""; }
    public String getAdSourceId() { return ""; }
    public long getLatencyMillis() { return 0L; }
    public AdError getAdError() { return null; }
}
