// Stand-in for the AppLovin SDK (not served here): an internal class of that SDK, under the shrunk name the SDK itself ships and the code names; the code implements its listener b_2.
package com.applovin.impl;

import android.app.Activity;

public class r_2 {
    public interface b_2 { void a(Activity activity); }
}
