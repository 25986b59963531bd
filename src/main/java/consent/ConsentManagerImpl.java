/*
 * Wraps the application's UMP ConsentInformation to report whether ads may be requested and to
 * start a consent info update. gatherConsent builds request parameters with debug settings. It
 * then schedules a timeout helper using an interval from remote config. The same helper and
 * callback go to both the success and failure listeners of the update, so the timeout and both
 * outcomes share them.
 */
package consent;

import ads.consent.ConsentManager;

import ads.loader.BaseApplication;
import ads.loader.TimeoutHelper;

import app.callbacks.SwitchRunnable;

import app.startpage.CallbackDispatcher;

import app.listeners.ItemClickCallback;

import ads2.ConsentDismissCallback;

import app.manager.ConfigManager;

import android.app.Activity;
import android.util.Log;

import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

public final class ConsentManagerImpl implements ConsentManager {

    public final ConsentInformation consentInformation;

    public ConsentManagerImpl(BaseApplication context) {
        consentInformation = UserMessagingPlatform.getConsentInformation(context);
    }

    @Override
    public boolean canRequestAds() {
        return consentInformation.canRequestAds();
    }

    @Override
    public void gatherConsent(Activity activity, ConsentDismissCallback callback) {
        Log.d("ConsentManagerImpl", "gatherConsent: start gathering");
        ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(activity)
                .addTestDeviceHashedId("TEST-DEVICE-HASHED-ID")
                .build();
        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .setConsentDebugSettings(debugSettings)
                .build();
        // Falls back to 10000 ms when the config holds no consent_gathering_interval.
        long consentTimeout = ConfigManager.getInstance().getLong("consent_gathering_interval", 10000L);
        TimeoutHelper helper = new TimeoutHelper(consentTimeout, callback);
        Log.d("TimeoutHelper", "onStart: ");
        // Schedules the helper's timeout task after the configured interval
        helper.handler.postDelayed(new SwitchRunnable(helper, 9), helper.timeoutMillis);

        // The success listener gets kind 3 with the helper, activity and callback; the failure
        // listener gets kind 2 with the helper and callback.
        consentInformation.requestConsentInfoUpdate(activity,
                params,
                new ItemClickCallback(helper, 3, activity, callback),
                new CallbackDispatcher(2, helper, callback));
    }
}
