/*
 * Finishes a splash-resume load for ResumeAdsManager by showing the ad on the held activity behind
 * the held splash dialog, unless the shared flag shows the timeout path already acted.
 */
package app.ads3;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;

import java.util.concurrent.atomic.AtomicBoolean;

import ads2.ConsentDismissCallback;
import app.adapters.DispatchHolder;

public final class ResumeShowCallback implements ConsentDismissCallback {

    public final ResumeAdsManager manager;
    public final AtomicBoolean shownImpl;
    public final Handler timeoutHandler;
    public final DispatchHolder activityHolder;
    public final DispatchHolder dialogHolder;

    public ResumeShowCallback(ResumeAdsManager paramResumeAdsManagerImpl, AtomicBoolean paramAtomicBoolean, Handler paramHandler, DispatchHolder paramDispatchHolder, DispatchHolder paramDispatchHolder2) {
        manager = paramResumeAdsManagerImpl;
        shownImpl = paramAtomicBoolean;
        timeoutHandler = paramHandler;
        activityHolder = paramDispatchHolder;
        dialogHolder = paramDispatchHolder2;
    }

    @Override
    public void onLoaded() {
        ResumeAdsManager manager = this.manager;
        AtomicBoolean shown = this.shownImpl;
        // only the first of load completion and timeout shows the ad
        if (!shown.get()) {
            manager.trackSplashResume("start_show", true);
            // Setting the flag and removing every pending callback on the handler cancels the
            // timeout task, so the ad cannot be shown twice.
            shown.set(true);
            timeoutHandler.removeCallbacksAndMessages(null);
            DispatchHolder activityHolder = this.activityHolder;
            Activity activity = (Activity) activityHolder.target;
            DispatchHolder dialogHolder = this.dialogHolder;
            manager.showAd(activity, true, (Dialog) dialogHolder.target);
            // Both holders are cleared after the hand-off, dropping the references to the activity
            // and the dialog.
            dialogHolder.target = null;
            activityHolder.target = null;
        }
    }
}
