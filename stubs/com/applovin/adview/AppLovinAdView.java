// Stand-in for the AppLovin SDK (not served here): banner view: a plain FrameLayout.
package com.applovin.adview;

import android.content.Context;
import android.widget.FrameLayout;

public class AppLovinAdView extends FrameLayout {
    public AppLovinAdView(Context context) { super(context); }
}
