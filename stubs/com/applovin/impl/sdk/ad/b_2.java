// Stand-in for the AppLovin SDK (not served here): obfuscated SDK internal; its callback hand-offs named by the code do nothing here (no AppLovin SDK runs). V answers null.
package com.applovin.impl.sdk.ad;

import com.applovin.impl.tl;

public class b_2 {
    public static Object V(e_2 t, tl v) { return null; }
}
