// Stand-in for the AppLovin SDK (not served here): an internal class of that SDK (its image hand-off), under the shrunk name the SDK itself ships and the code names: run() shows the bitmap in the view.
package com.applovin.impl.sdk.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class c_2 implements Runnable {
    private final ImageView view;
    private final Bitmap bitmap;
    public c_2(ImageView view, Bitmap bitmap, int kind) { this.view = view; this.bitmap = bitmap; }
    @Override public void run() { view.setImageBitmap(bitmap); }
}
