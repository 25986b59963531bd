/*
 * AdEventListener that turns any show result into a dismiss. Every kind calls delegate.onDismiss
 * and ignores whether the ad was shown, so the caller's flow continues either way.
 */
package ads.inter;

import ads2.AdEventListener;
import ads2.ConsentDismissCallback;

/**
 * ForceShowCallback builds kinds 0 and 1; they behave the same.
 */
public final class ResultCallback implements AdEventListener {
    public final ConsentDismissCallback delegate;
    public final int kind;

    public ResultCallback(ConsentDismissCallback delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final void onResult(boolean shown) {
        switch (this.kind) {
            case 0:
                this.delegate.onDismiss();
                break;
            case 1:
                this.delegate.onDismiss();
                break;
            default:
                this.delegate.onDismiss();
                break;
        }
    }
}
