// Stand-in for the Google Mobile Ads SDK (not served here): advertising id; answers the all-zero id with limited ad tracking, as a device without the id does.
package com.google.android.gms.ads.identifier;

import android.content.Context;
import java.io.IOException;

public class AdvertisingIdClient {
    public static Info getAdvertisingIdInfo(Context context) throws IOException { return new Info("00000000-0000-0000-0000-000000000000", true); }

    public static final class Info {
        private final String id;
        private final boolean limited;
        public Info(String id, boolean limited) { this.id = id; this.limited = limited; }
        public String getId() { return id; }
        public boolean isLimitAdTrackingEnabled() { return limited; }
    }
}
