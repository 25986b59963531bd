/*
 * Implements FragmentAdHost with no ad behind it: a load request reports success through its
 * callback straight away, both show methods return false so callers know nothing was displayed,
 * and the delay, visibility, placement and release calls keep no state.
 */
package app.ads5;

import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import adconfig.NativeAdConfig;
import ads2.ConsentDismissCallback;

/** A native host that shows nothing (ad-free user, or no host for the placement): loads answer at once. */
public final class EmptyAdHost implements FragmentAdHost {
    @Override
    public void loadAd(ConsentDismissCallback callback) {
        // A null callback is allowed; the load then does nothing.
        if (callback != null) callback.onLoaded();
    }

    @Override
    public boolean showInFragment(FragmentActivity activity, ViewGroup host, LifecycleOwner lifecycleOwner, NativeAdConfig config) {
        return false;
    }

    @Override
    public boolean showInActivity(long delayMillis, ComponentActivity activity, ViewGroup host, NativeAdConfig config) {
        return false;
    }

    @Override
    public void setDelay(long delayMillis) {}

    @Override
    public void setAdVisible(boolean visible) {}

    @Override
    public void release() {}

    @Override
    public void setPlacement(String placement) {}
}
