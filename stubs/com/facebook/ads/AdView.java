// Stand-in for the Meta Audience Network SDK (not served here): banner view: a plain FrameLayout; access$001 passes a configuration change to the view itself.
package com.facebook.ads;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) { super(context); }
    public static void access$001(AdView v, Configuration c) { v.onConfigurationChanged(c); }
}
