/*
 * Declares one contract for activity-level ad presenters by combining the ads2 action, lifecycle,
 * visibility, loader and state-listener interfaces. It also adds default methods that map other
 * callers' method names onto the abstract ones. Each default only forwards to one abstract method,
 * so an implementer supplies getDuration, attachToActivity, showAd and showAdWithOptions, plus
 * whatever the inherited interfaces require.
 */
package app.ads5;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import ads2.AdEventListener;
import ads2.AdsActions;
import ads2.AdsLifecycle;
import ads2.AdsLoader;
import ads2.AdsStateListener;
import ads2.AdsVisibility;

public interface ActivityAdPresenter extends
        AdsActions,
        AdsLifecycle,
        AdsVisibility,
        AdsLoader,
        AdsStateListener {
    long getDuration();

    void attachToActivity(AppCompatActivity activity);

    /** The name BaseAdsActivity calls: the same as attachToActivity. */
    default void register(AppCompatActivity activity) { attachToActivity(activity); }

    /** The name InterAdLoadManager reads: the same as getDuration. */
    default long getLastShowTime() { return getDuration(); }

    /** The name InterAdLoadManager calls: the same as showAdWithOptions. */
    default void show(Activity activity, AdEventListener listener, boolean canShowCounter, boolean useBasicPresenter) {
        showAdWithOptions(activity, listener, canShowCounter, useBasicPresenter);
    }

    void showAd(Activity activity, AdEventListener adEventListener, boolean flag);

    /**
     * Receives the four arguments of show unchanged and in the same order.
     */
    void showAdWithOptions(
            Activity context,
            AdEventListener listener,
            boolean canShowCounter,
            boolean useBasicPresenter
    );
}
