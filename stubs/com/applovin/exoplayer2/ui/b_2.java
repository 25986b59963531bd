// Stand-in for the AppLovin SDK (not served here): obfuscated SDK internal; its callback hand-offs named by the code do nothing here (no AppLovin SDK runs).
package com.applovin.exoplayer2.ui;

import android.animation.ValueAnimator;

public class b_2 {
    public static void a(b_2 t, ValueAnimator animator) {}
    public static void b(b_2 t) {}
}
