// Stand-in for the AppLovin SDK (not served here): obfuscated SDK internal; its callback hand-offs named by the code do nothing here (no AppLovin SDK runs).
package com.applovin.impl.sdk;

public class NativeCrashReporter {
    public static void a(NativeCrashReporter t, e_2.b_2 b) {}
}
