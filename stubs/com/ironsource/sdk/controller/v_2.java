// Stand-in for the ironSource (LevelPlay) SDK (not served here): obfuscated SDK internal; its callback hand-offs named by the code do nothing here (no ironSource SDK runs).
package com.ironsource.sdk.controller;

public class v_2 {
    public static class r_2 {
        public static void c(r_2 t, boolean f, String a, String b) {}
    }
}
