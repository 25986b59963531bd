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
    operator fun invoke(error: Any?) {
        val text = error?.toString()
        if (!text.isNullOrEmpty()) Toast.makeText(activity, text, Toast.LENGTH_SHORT).show()
    }
}
