// Stand-in for the Google Mobile Ads SDK (not served here): video options of native ads.
package com.google.android.gms.ads;

public final class VideoOptions {
    private final boolean startMuted;
    VideoOptions(boolean m) { startMuted = m; }
    public boolean getStartMuted() { return startMuted; }
    public static final class Builder {
        private boolean muted = true;
        public Builder setStartMuted(boolean m) { muted = m; return this; }
        public VideoOptions build() { return new VideoOptions(muted); }
    }
}
