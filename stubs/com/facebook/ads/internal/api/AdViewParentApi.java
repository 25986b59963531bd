// Stand-in for the Meta Audience Network SDK (not served here): the ad view parent hook; the code implements it.
package com.facebook.ads.internal.api;

import android.content.res.Configuration;

public interface AdViewParentApi {
    void onConfigurationChanged(Configuration configuration);
}
