package app.ads5;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import ads2.AdEventListener;
import ads2.AdsActions;
import ads2.AdsLifecycle;
import ads2.AdsLoader;
import ads2.AdsStateListener;
import ads2.AdsVisibility;

/**
 * Ad presenter for activities, combining lifecycle, actions, visibility, loading and state
 * callbacks.
 */
public interface ActivityAdPresenter extends
        AdsActions,
        AdsLifecycle,
        AdsVisibility,
        AdsLoader,
        AdsStateListener {
    long getDuration();

    void attachToActivity(AppCompatActivity activity);

    void showAd(Activity activity, AdEventListener adEventListener, boolean flag);

    /**
     * Like showAd, but with separate flags for the counter and the basic presenter.
     */
    void showAdWithOptions(
            Activity context,
            AdEventListener listener,
            boolean canShowCounter,
            boolean useBasicPresenter
    );
}
