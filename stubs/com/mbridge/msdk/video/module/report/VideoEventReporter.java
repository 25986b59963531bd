// Stand-in for the Mintegral SDK (not served here): video event reports; nothing is sent (no network).
package com.mbridge.msdk.video.module.report;

import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.same.report.event.ReportParams;

public final class VideoEventReporter {
    public static void report(String key, CampaignEx campaign, ReportParams params) {}
}
