// Stand-in for the Google Mobile Ads SDK (not served here): a native ad; the stand-in's ads are blank: every asset null, no images, no media content.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the SDK's NativeAd, every asset getter returns null or empty and destroy releases
 * nothing; the SDK fills these from the loaded ad.
 */
public abstract class NativeAd {
    private final ResponseInfo responseInfo = new ResponseInfo();
    public String getHeadline() { return null; }
    public String getBody() { return null; }
    public String getCallToAction() { return null; }
    public String getAdvertiser() { return null; }
    public String getStore() { return null; }
    public String getPrice() { return null; }
    public Double getStarRating() { return null; }
    public Image getIcon() { return null; }
    public List<Image> getImages() { return new ArrayList<>(); }
    public MediaContent getMediaContent() { return null; }
    public ResponseInfo getResponseInfo() { return responseInfo; }
    public Bundle getExtras() { return new Bundle(); }
    public void setOnPaidEventListener(OnPaidEventListener l) {}
    public void destroy() {}

    public abstract static class Image {
        public abstract Drawable getDrawable();
        public abstract Uri getUri();
        public abstract double getScale();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
