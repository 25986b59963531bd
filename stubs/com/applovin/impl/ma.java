// Stand-in for the AppLovin SDK (not served here): obfuscated SDK internal; its callback hand-offs named by the code do nothing here (no AppLovin SDK runs).
package com.applovin.impl;

import java.util.List;

public class ma {
    public static void b(ma t, la id, Object tree, List<?> items) {}
}
