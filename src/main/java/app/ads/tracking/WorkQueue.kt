package app.ads.tracking

import android.app.ActivityManager
import android.content.Context
import app.diagnostics.AnrDetector
import com.facebook.FacebookSdk

/** The ANR detector's periodic task (kind 1): checks this process for a not-responding state. */
class WorkQueue(val kind: Int) : Runnable {
    override fun run() {
        try {
            val am = FacebookSdk.getApplicationContext()?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            if (am != null) AnrDetector.checkForAnr(am)
        } catch (e: Exception) {
        }
    }
}
