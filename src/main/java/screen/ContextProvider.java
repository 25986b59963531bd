package screen;

import android.content.Context;

/** A screen that hosts ads: its context and the placement name its ads report. */
public interface ContextProvider {
    Context getContext();

    String getPlacement();

    /** The screen's name in analytics (the start screens and fragments name theirs). */
    default String getScreenName() {
        return getPlacement();
    }

    /** Reports that this screen was shown. */
    default void logScreenView() {
        android.os.Bundle params = new android.os.Bundle();
        params.putString("screen_name", getScreenName());
        com.google.firebase.analytics.FirebaseAnalytics.getInstance(getContext())
                .logEvent("screen_view", params);
    }

    /** Reports a user action on this screen, e.g. ("click", "btn_done"). */
    default void logEvent(String actionType, String actionName) {
        android.os.Bundle params = new android.os.Bundle();
        params.putString("action_screen", getScreenName());
        params.putString("action_type", actionType);
        params.putString("action_name", actionName);
        com.google.firebase.analytics.FirebaseAnalytics.getInstance(getContext()).logEvent("user_action_event", params);
    }

    /** Same as logEvent. */
    default void trackEvent(String actionType, String actionName) {
        logEvent(actionType, actionName);
    }
}
