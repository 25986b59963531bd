package ads.controller;

import android.app.Activity;

/**
 * The ad shown when the app comes back to the foreground (ResumeAdsManager), fed by the process
 * and activity lifecycle. skipNextResume skips the next one: callers name it after why the user
 * leaves (an ad click, an outside link, a picker ...), all the same call.
 */
public interface ResumeAdsController {
    void skipNextResume();

    boolean isShowing();

    void onActivityResumed(Activity activity);

    void onActivityStarted(Activity activity);

    void onActivityPaused();

    void onActivityStopped();

    void setSplashLayout();

    void onMoveToForeground();

    default void skipNextShow() { skipNextResume(); }

    default void skipNextResumeAd() { skipNextResume(); }

    default void onAdClicked() { skipNextResume(); }

    default void markClicked() { skipNextResume(); }

    default void pause() { skipNextResume(); }

    default void beforeExternalLink() { skipNextResume(); }

    default void notifyChanged() { skipNextResume(); }

    default void attachActivity(Activity activity) { onActivityStarted(activity); }
}
