// Stand-in for the Google Mobile Ads SDK (not served here): native ad options; the builder keeps what is set.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.VideoOptions;

public final class NativeAdOptions {
    public static final int ADCHOICES_TOP_LEFT = 0, ADCHOICES_TOP_RIGHT = 1, ADCHOICES_BOTTOM_RIGHT = 2, ADCHOICES_BOTTOM_LEFT = 3;
    public static final int NATIVE_MEDIA_ASPECT_RATIO_UNKNOWN = 0, NATIVE_MEDIA_ASPECT_RATIO_ANY = 1, NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE = 2,
            NATIVE_MEDIA_ASPECT_RATIO_PORTRAIT = 3, NATIVE_MEDIA_ASPECT_RATIO_SQUARE = 4;
    /**
     * Getters read this builder live, so setting it after build changes the built options; the SDK
     * copies the values at build.
     */
    private final Builder b;
    NativeAdOptions(Builder b) { this.b = b; }
    public int getAdChoicesPlacement() { return b.adChoices; }
    public int getMediaAspectRatio() { return b.aspect; }
    public VideoOptions getVideoOptions() { return b.video; }

    public static final class Builder {
        int adChoices = ADCHOICES_TOP_RIGHT, aspect = NATIVE_MEDIA_ASPECT_RATIO_UNKNOWN;
        VideoOptions video;
        public Builder setAdChoicesPlacement(int p) { adChoices = p; return this; }
        public Builder setMediaAspectRatio(int r) { aspect = r; return this; }
        public Builder setVideoOptions(VideoOptions v) { video = v; return this; }
        public NativeAdOptions build() { return new NativeAdOptions(this); }
    }
}
