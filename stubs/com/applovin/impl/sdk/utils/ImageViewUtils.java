// Stand-in for the AppLovin SDK (not served here): the SDK's own class under its real name; its one-letter static members are the SDK's shrunk internal helpers; its callback hand-offs named by the code do nothing here (no AppLovin SDK runs).
package com.applovin.impl.sdk.utils;

import android.net.Uri;
import android.widget.ImageView;
import com.applovin.impl.sdk.j;

public class ImageViewUtils {
    public static void d(j sdk, String zone, ImageView v, Uri uri) {}
}
