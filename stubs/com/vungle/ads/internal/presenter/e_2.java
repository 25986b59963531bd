// Stand-in for the Vungle (Liftoff) SDK (not served here): an internal class of that SDK, under the shrunk name the SDK itself ships and the code names; its callback hand-offs named by the code do nothing here (no Vungle SDK runs).
package com.vungle.ads.internal.presenter;

public class e_2 {
    public static void c(e_2 t, boolean f, String a, String b) {}
}
