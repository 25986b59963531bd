/*
 * Adapts the Mobile Ads SDK's FullScreenContentCallback to plain Runnables and an Observer, so
 * callers can build one from lambdas instead of subclassing. Each SDK event calls only its
 * matching part, and since the fields are final, the set of handlers is fixed when the object is
 * constructed.
 */
package ads.loader;

import androidx.lifecycle.Observer;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * A full-screen ad's callbacks as four parts: dismissed, failed to show (gets the AdError),
 * shown, clicked. Any part may be null.
 */
public class FullScreenCallbackAdapter extends FullScreenContentCallback {
    public final Runnable onDismissed;
    public final Observer onFailedToShow;
    public final Runnable onShowed;
    public final Runnable onClicked;

    public FullScreenCallbackAdapter(Runnable onDismissed, Observer onFailedToShow, Runnable onShowed, Runnable onClicked) {
        this.onDismissed = onDismissed;
        this.onFailedToShow = onFailedToShow;
        this.onShowed = onShowed;
        this.onClicked = onClicked;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        if (onDismissed != null) onDismissed.run();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // The Observer is a raw type, so the AdError arrives as an untyped value and the receiver
        // has to cast it back.
        if (onFailedToShow != null) onFailedToShow.onChanged(adError);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        if (onShowed != null) onShowed.run();
    }

    @Override
    public void onAdClicked() {
        if (onClicked != null) onClicked.run();
    }
}
