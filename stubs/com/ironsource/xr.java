// Stand-in for the ironSource (LevelPlay) SDK (not served here): an internal class of that SDK, under the shrunk name the SDK itself ships and the code names; its callback hand-offs named by the code do nothing here (no ironSource SDK runs).
package com.ironsource;

import android.content.Context;

public class xr {
    public static void h(Context c, qr view, rr size, Context activity) {}
}
