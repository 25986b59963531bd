// Stand-in for the AppLovin SDK (not served here): an internal class of that SDK, under the shrunk name the SDK itself ships and the code names; its callback hand-offs named by the code do nothing here (no AppLovin SDK runs).
package com.applovin.impl;

public class v_2 {
    public static void a(v_2 t, b_2 block, String msg, String event) {}
    public static class b_2 {}
}
