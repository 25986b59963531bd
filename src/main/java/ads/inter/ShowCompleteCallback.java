/*
 * Reports the outcome of a replacing show back to InterAdLoadManager, then continues the caller's
 * flow through the finish callback.
 */
package ads.inter;

import ads2.AdEventListener;
import ads2.ConsentDismissCallback;

/**
 * Handles the result of the replacing show. The true case (shown) is logged as "show_success" and
 * false as "show_not_available".
 */
public final class ShowCompleteCallback implements AdEventListener {
    public final InterAdLoadManager manager;
    public final boolean finishAfterShow;
    public final ConsentDismissCallback onFinish;

    public ShowCompleteCallback(InterAdLoadManager manager, boolean finishAfterShow, ConsentDismissCallback callback) {
        this.manager = manager;
        this.finishAfterShow = finishAfterShow;
        this.onFinish = callback;
    }

    @Override
    public final void onResult(boolean shown) {
        InterAdLoadManager manager = this.manager;
        if (shown) {
            manager.logReplaceEvent("show_success");
        } else {
            manager.logReplaceEvent("show_not_available");
        }

        // The disable counter is reset only when the ad was shown and the caller asked for that.
        if (shown && this.finishAfterShow) {
            manager.resetDisableCounter();
        }
        // Runs on both outcomes, so the flow moves on even when no ad appeared.
        this.onFinish.onDismiss();
    }
}
