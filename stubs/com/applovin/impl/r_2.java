// Stand-in for the AppLovin SDK (not served here): obfuscated SDK internal; the code implements its listener b_2.
package com.applovin.impl;

import android.app.Activity;

public class r_2 {
    public interface b_2 { void a(Activity activity); }
}
