/*
 * Shows a three-second countdown, then swaps it for the close button and enables the action
 * button.
 */
package ads.nativebanner

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import kotlinx.coroutines.delay

suspend fun countdownRoutine(
    activity: Activity,
    countdownText: TextView,
    closeView: ImageView,
    actionButton: View
) {
    var seconds = 3
    // Stops early if the activity is destroyed, but the views are still switched after the loop.
    while (seconds > 0 && !activity.isDestroyed) {
        countdownText.text = seconds.toString()
        delay(1000)
        seconds--
    }
    countdownText.visibility = View.INVISIBLE
    closeView.visibility = View.VISIBLE
    actionButton.isEnabled = true
}
