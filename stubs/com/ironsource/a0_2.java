// Stand-in for the ironSource (LevelPlay) SDK (not served here): an internal class of that SDK, under the shrunk name the SDK itself ships and the code names; its callback hand-offs named by the code do nothing here (no ironSource SDK runs).
package com.ironsource;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType;

public class a0_2 {
    public static void g(a0_2 t, AdapterErrorType type, int code, String message) {}
}
