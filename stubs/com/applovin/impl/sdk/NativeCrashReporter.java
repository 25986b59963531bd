// Stand-in for the AppLovin SDK (not served here): the SDK's own class under its real name; its one-letter static members are the SDK's shrunk internal helpers; its callback hand-offs named by the code do nothing here (no AppLovin SDK runs).
package com.applovin.impl.sdk;

public class NativeCrashReporter {
    public static void a(NativeCrashReporter t, e_2.b_2 b) {}
}
