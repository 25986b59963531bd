/*
 * Declares how a native ad is placed into a host ViewGroup, either inside a fragment tied to a
 * LifecycleOwner or directly in an activity. It builds on the shared ads2 lifecycle, action,
 * visibility and state-listener contracts.
 */
package app.ads5;

import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import ads2.AdsActions;
import ads2.AdsLifecycle;
import ads2.AdsStateListener;
import ads2.AdsVisibility;

import adconfig.NativeAdConfig;

public interface FragmentAdHost extends AdsLifecycle, AdsActions, AdsVisibility, AdsStateListener {

    boolean showInFragment(FragmentActivity activity,
                                 ViewGroup host,
                                 LifecycleOwner lifecycleOwner,
                                 NativeAdConfig config);

    /**
     * Takes its delay per call, alongside the separate setDelay setter.
     */
    boolean showInActivity(
            long delayMillis,
            ComponentActivity activity,
            ViewGroup host,
            NativeAdConfig config);

    void setDelay(long delayMillis);

    void setAdVisible(boolean visible);

    void release();
}
