/*
 * Wraps the countdown routine in an object, so a caller that holds the activity and its three
 * views can start it later with no arguments.
 */
package ads.nativebanner

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

/** The full-screen native's close countdown (countdownRoutine). */
class CloseButtonCountdown(
    private val activity: Activity,
    private val countdownText: TextView,
    private val closeView: ImageView,
    private val closeContainer: View,
) {
    suspend fun start() = countdownRoutine(activity, countdownText, closeView, closeContainer)
}
