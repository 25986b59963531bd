package ads.loader;

import androidx.lifecycle.Observer;

/** The same four full-screen callbacks as FullScreenCallbackAdapter (dismissed, failed, shown, clicked). */
public final class AdShowCallbacks extends FullScreenCallbackAdapter {
    public AdShowCallbacks(Runnable onDismissed, Observer onFailedToShow, Runnable onShowed, Runnable onClicked) {
        super(onDismissed, onFailedToShow, onShowed, onClicked);
    }
}
