// Stand-in for the Vungle (Liftoff) SDK (not served here): obfuscated SDK internal; its callback hand-offs named by the code do nothing here (no Vungle SDK runs).
package com.vungle.ads;

import android.view.View;

public class L_2 {
    public static void d(L_2 t, View v) {}
}
