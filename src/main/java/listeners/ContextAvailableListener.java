/*
 * One listener class serves four activity types: it holds the activity as a plain Object, and kind
 * picks the cast and the injected flag to test. On each onContextAvailable call, the chosen
 * activity's flag is checked and set, and only then is generatedComponent called, so repeated
 * calls do nothing more. The flag lives on the activity, not on this listener.
 */
package listeners;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.quaravex.file_recovery_manager.activities.Hilt_LanguageActivity;
import com.quaravex.file_recovery_manager.activities.Hilt_MainActivity;
import com.quaravex.file_recovery_manager.activities.Hilt_SplashActivity;
import com.quaravex.file_recovery_manager.activities.Hilt_StartPageActivity;

/**
 * Registered by each Hilt_ activity in its constructor. When the activity's context becomes
 * available the activity is injected once: its activity component is built from the application's
 * component. kind tells the activity: 0 LanguageActivity, 1 MainActivity, 2 SplashActivity,
 * 3 StartPageActivity.
 */
public final class ContextAvailableListener implements OnContextAvailableListener {
    public final Object activity;
    public final int kind;

    public ContextAvailableListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Only 0, 1 and 2 are matched; any other kind is handled as the start-page activity, and a
        // kind that doesn't match the activity's class fails at the cast with ClassCastException.
        switch (kind) {
            case 0: {
                Hilt_LanguageActivity languageActivity = (Hilt_LanguageActivity) activity;
                // Setting the flag before the call keeps a second notification from calling
                // generatedComponent again.
                if (!languageActivity.injected) {
                    languageActivity.injected = true;
                    languageActivity.generatedComponent();
                }
                return;
            }
            case 1: {
                Hilt_MainActivity<?> mainActivity = (Hilt_MainActivity<?>) activity;
                if (!mainActivity.injected) {
                    mainActivity.injected = true;
                    mainActivity.generatedComponent();
                }
                return;
            }
            case 2: {
                Hilt_SplashActivity splashActivity = (Hilt_SplashActivity) activity;
                if (!splashActivity.injected) {
                    splashActivity.injected = true;
                    splashActivity.generatedComponent();
                }
                return;
            }
            default: {
                Hilt_StartPageActivity startPageActivity = (Hilt_StartPageActivity) activity;
                if (!startPageActivity.injected) {
                    startPageActivity.injected = true;
                    startPageActivity.generatedComponent();
                }
            }
        }
    }
}
