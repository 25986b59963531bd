// Stand-in for the Pangle (ByteDance) SDK (not served here): a helper the shrinker filed under this name: i lets a window draw into the display cutout (short edges, API 28+).
package com.bytedance.sdk.openadsdk.core.widget;

import android.view.WindowManager;

public final class a_2 {
    public static void i(WindowManager.LayoutParams p) { p.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES; }
}
