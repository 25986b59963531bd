// Stand-in for the Google Mobile Ads SDK (not served here): the media slot of a native ad: a plain FrameLayout (a stand-in ad has no media to show).
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.google.android.gms.ads.MediaContent;

public class MediaView extends FrameLayout {
    private MediaContent content;
    public MediaView(Context c) { super(c); }
    public MediaView(Context c, AttributeSet a) { super(c, a); }
    public MediaView(Context c, AttributeSet a, int s) { super(c, a, s); }
    public void setMediaContent(MediaContent m) { content = m; }
    public MediaContent getMediaContent() { return content; }
    public void setImageScaleType(ImageView.ScaleType t) {}
}
