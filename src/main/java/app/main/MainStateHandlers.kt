package app.main

import android.widget.Toast
import com.quaravex.file_recovery_manager.activities.MainActivity

/** Keeps the main screen's Pro state (null: not known yet). */
class AuthErrorState(private val activity: MainActivity) {
    operator fun invoke(subscribed: Boolean?) {
        activity.isPro = subscribed == true
    }
}

/** Shows a Google Drive error message (null or empty: nothing to show). */
class UnknownAuthStatus(private val activity: MainActivity) {
    operator fun invoke(error: String?) {
        if (!error.isNullOrEmpty()) Toast.makeText(activity, error, Toast.LENGTH_SHORT).show()
    }
}
