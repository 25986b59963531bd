// Stand-in for the ironSource (LevelPlay) SDK (not served here): obfuscated SDK internal; its callback hand-offs named by the code do nothing here (no ironSource SDK runs).
package com.ironsource;

import android.content.Context;

public class xr {
    public static void h(Context c, qr view, rr size, Context activity) {}
}
