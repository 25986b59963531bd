// Stand-in for the Vungle (Liftoff) SDK (not served here): obfuscated SDK internal; an impression listener the code implements.
package com.vungle.ads.internal;

import android.view.View;

public interface k_2 {
    void onImpression(View view);
}
