// Stand-in for the AppLovin SDK (not served here): an internal class of that SDK, under the shrunk name the SDK itself ships and the code names; its callback hand-offs named by the code do nothing here (no AppLovin SDK runs).
package com.applovin.impl;

import com.applovin.impl.sdk.j;
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;

public class x_2 {
    public static void b(dc d, z_2 u, a0_2 n, j sdk, MaxDebuggerAdUnitDetailActivity a) {}
    public static void c(x_2 t, j sdk, z_2 u, a0_2 n, lb details, dc flags) {}
}
