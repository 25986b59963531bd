// Stand-in for an obfuscated Facebook SDK app-events setting holder (J): a.e() loads, g.a() answers
// whether the feature is on (off here).
package com.facebook;

public final class J {
    public static final J a = new J(), g = new J();
    private J() {}
    public void e() {}
    public boolean a() { return false; }
}
