// Stand-in for the Mintegral SDK (not served here): show-type codes.
package com.mbridge.msdk.foundation.same.report.event;

public final class ReportShowType {
    public static final int AUTO_PLAY = 1;
}
