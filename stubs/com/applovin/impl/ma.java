// Stand-in for the AppLovin SDK (not served here): an internal class of that SDK, under the shrunk name the SDK itself ships and the code names; its callback hand-offs named by the code do nothing here (no AppLovin SDK runs).
package com.applovin.impl;

import java.util.List;

public class ma {
    public static void b(ma t, la id, Object tree, List<?> items) {}
}
