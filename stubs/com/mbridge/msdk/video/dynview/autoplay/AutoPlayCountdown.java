// Stand-in for the Mintegral SDK (not served here): the auto-play countdown whose state AutoPlayCountdownListener (project file) reads and writes; onFinished does nothing here.
package com.mbridge.msdk.video.dynview.autoplay;

import java.util.Map;

public class AutoPlayCountdown {
    private long leftSeconds, countedSeconds;
    static void setLeftSeconds(AutoPlayCountdown c, int s) { c.leftSeconds = s; }
    static long getLeftSeconds(AutoPlayCountdown c) { return c.leftSeconds; }
    static void setCountedSeconds(AutoPlayCountdown c, long s) { c.countedSeconds = s; }
    static long getCountedSeconds(AutoPlayCountdown c) { return c.countedSeconds; }
    static void onFinished(AutoPlayCountdown c, Map<?, ?> params) {}
}
