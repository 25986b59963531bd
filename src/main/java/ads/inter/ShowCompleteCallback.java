package ads.inter;

import ads2.AdEventListener;
import ads2.ConsentDismissCallback;

/**
 * Handles the result of the replacing show. The true case is logged as "show_not_available" and
 * false as "show_success".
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
    public final void onResult(boolean notShowing) {
        InterAdLoadManager manager = this.manager;
        if (notShowing) {
            manager.logReplaceEvent("show_not_available");
        } else {
            manager.logReplaceEvent("show_success");
        }

        // The disable counter is reset only for true with finishAfterShow set. onFinish always
        // runs last.
        if (notShowing && this.finishAfterShow) {
            manager.resetDisableCounter();
        }
        this.onFinish.onDismiss();
    }
}
