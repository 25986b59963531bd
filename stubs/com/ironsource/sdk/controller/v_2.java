// Stand-in for the ironSource (LevelPlay) SDK (not served here): an internal class of that SDK, under the shrunk name the SDK itself ships and the code names; its callback hand-offs named by the code do nothing here (no ironSource SDK runs).
package com.ironsource.sdk.controller;

public class v_2 {
    public static class r_2 {
        public static void c(r_2 t, boolean f, String a, String b) {}
    }
}
