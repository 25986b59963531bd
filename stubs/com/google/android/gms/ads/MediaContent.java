// Stand-in for the Google Mobile Ads SDK (not served here): media of a native ad (a stand-in ad has none).
package com.google.android.gms.ads;

public interface MediaContent {
    float getAspectRatio();
    boolean hasVideoContent();
}
