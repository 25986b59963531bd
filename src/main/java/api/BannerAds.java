package api;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import app.callbacks.ResumeCallback;
import listener.BannerLoadCallback;

/**
 * A banner source for a host frame: an adaptive banner, a collapsible one, or (for an ad-free
 * user / test mode) nothing. The default methods are the names the app's callers use.
 */
public interface BannerAds {
    /** Removes and destroys the banner in the frame. */
    void clearAds(FrameLayout frame);

    /** Loads an adaptive banner into the frame; callback (may be null) hears how it ended. */
    void showBanner(Activity activity, FrameLayout frame, BannerLoadCallback callback);

    /** Loads a collapsible banner (anchored at the bottom) for a placement / ad unit. */
    void showCollapsibleBanner(FragmentActivity activity, FrameLayout frame, String placement, String adUnitId);

    /** The splash's banner: callback.onResume() once it is shown or has failed. */
    default void attach(Activity activity, FrameLayout frame, ResumeCallback callback) {
        showBanner(activity, frame, callback == null ? null : shown -> callback.onResume());
    }

    default void P(Activity activity, FrameLayout frame, BannerLoadCallback callback) {
        showBanner(activity, frame, callback);
    }

    default void show(FragmentActivity activity, FrameLayout frame, String placement, String adUnitId) {
        showCollapsibleBanner(activity, frame, placement, adUnitId);
    }

    /** The screen showing the frame is gone: its banner is released. */
    default void show(FrameLayout frame) {
        clearAds(frame);
    }

    default void destroy(FrameLayout frame) {
        clearAds(frame);
    }
}
