// Stand-in for the Google Mobile Ads SDK (not served here): a load failure; the stand-in's loads fail only under MobileAds.setFailLoadsForTest (code 3, "no fill").
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    private final ResponseInfo responseInfo;
    public LoadAdError(int code, String message, String domain, AdError cause, ResponseInfo info) { super(code, message, domain, cause); responseInfo = info; }
    public ResponseInfo getResponseInfo() { return responseInfo; }
}
