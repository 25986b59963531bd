/*
 * Drives the label of an auto-play countdown: each tick stores the whole seconds left on the
 * shared AutoPlayCountdown, rewrites the TextView in a language picked from the device locale,
 * increments the countdown's tick counter, and, when the auto-play flag is "1", reports a
 * heartbeat event with both counters. On finish it marks the campaign as auto-played and hands the
 * captured params to the countdown.
 */
package com.mbridge.msdk.video.dynview.autoplay;

import android.text.TextUtils;
import android.widget.TextView;

import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.same.report.event.ReportParams;
import com.mbridge.msdk.foundation.same.report.event.ReportShowType;
import com.mbridge.msdk.foundation.tools.LanguageUtils;
import com.mbridge.msdk.video.dynview.widget.callback.CountdownCallback;
import com.mbridge.msdk.video.module.report.VideoEventReporter;

import java.util.Map;

final class AutoPlayCountdownListener implements CountdownCallback {
    /**
     * Holds the state shared with the countdown; seconds left and ticks counted are read and
     * written through its static accessors.
     */
    final AutoPlayCountdown countdown;
    final TextView textView;
    final String autoPlayFlag;
    final CampaignEx campaign;
    /**
     * Passed on unchanged to AutoPlayCountdown.onFinished.
     */
    final Map params;

    // Updates the localized countdown label and reports a heartbeat when enabled
    @Override
    public final void onTick(final long millisUntilFinished) {
        // Integer division truncates, so 4999 ms left is stored and shown as 4 seconds.
        AutoPlayCountdown.setLeftSeconds(this.countdown, (int) (millisUntilFinished / 1000));
        final long leftSeconds = AutoPlayCountdown.getLeftSeconds(this.countdown);
        final String language = LanguageUtils.getLanguage(this.textView.getContext());
        String s;
        // Locale checks are prefix matches tested in order; only Chinese splits further, on TW or
        // HK, and any unmatched language falls back to the English text.
        if (language.startsWith("zh")) {
            if (language.contains("TW") || language.contains("HK")) {
                s = leftSeconds + " \u79d2\u5f8c\u81ea\u52d5\u64ad\u653e";
            } else {
                s = leftSeconds + " \u79d2\u540e\u81ea\u52a8\u64ad\u653e";
            }
        } else if (language.startsWith("ja")) {
            s = leftSeconds + " \u79d2\u5f8c\u81ea\u52d5\u7684\u306b\u518d\u751f ";
        } else if (language.startsWith("de")) {
            s = "Automatische Wiedergabe nach " + leftSeconds + " Sekunden";
        } else if (language.startsWith("ko")) {
            s = leftSeconds + " \ucd08 \ud6c4 \uc790\ub3d9 \uc7ac\uc0dd ";
        } else if (language.startsWith("fr")) {
            s = "Lecture de vid\u00e9o dans " + leftSeconds + " secondes";
        } else if (language.startsWith("ar")) {
            s = " \u062b\u0648\u0627\u0646" + leftSeconds + "\u0644\u0639\u0628 \u062a\u0644\u0642\u0627\u0626\u064a\u0627 \u0628\u0639\u062f ";
        } else if (language.startsWith("ru")) {
            s = "\u0410\u0432\u0442\u043e\u0432\u043e\u0441\u043f\u0440\u043e\u0438\u0437\u0432\u0435\u0434\u0435\u043d\u0438\u0435 \u0447\u0435\u0440\u0435\u0437 " + leftSeconds + " \u0441\u0435\u043a\u0443\u043d\u0434";
        } else {
            s = "Auto play after " + leftSeconds + " s";
        }
        this.textView.setText(s);
        // Counts ticks rather than seconds left, so after three ticks xtSecond is 3 whatever the
        // timer length.
        AutoPlayCountdown.setCountedSeconds(this.countdown, AutoPlayCountdown.getCountedSeconds(this.countdown) + 1L);
        // The isEmpty check guards a null flag; only the exact value "1" sends heartbeats.
        if (!TextUtils.isEmpty(this.autoPlayFlag) && this.autoPlayFlag.equals("1")) {
            final ReportParams reportParams = new ReportParams();
            reportParams.put("type", "choseFromTwoHeartbeat");
            reportParams.put("xtSecond", String.valueOf(AutoPlayCountdown.getCountedSeconds(this.countdown)));
            reportParams.put("autoPlayCountDownTime", String.valueOf(leftSeconds));
            VideoEventReporter.report("2000103", this.campaign, reportParams);
        }
    }

    @Override
    public final void onFinish() {
        // Sets the show type before delegating, so the campaign already carries AUTO_PLAY when
        // onFinished runs.
        this.campaign.setShowType(ReportShowType.AUTO_PLAY);
        AutoPlayCountdown.onFinished(this.countdown, this.params);
    }

    public AutoPlayCountdownListener(final AutoPlayCountdown countdown, final TextView textView, final String autoPlayFlag, final CampaignEx campaign, final Map params) {
        this.countdown = countdown;
        this.textView = textView;
        this.autoPlayFlag = autoPlayFlag;
        this.campaign = campaign;
        this.params = params;
    }
}
