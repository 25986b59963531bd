/*
 * Holds two splash completion hooks: one resumes the consent wait once Mobile Ads finishes
 * initializing, and the other ends a timed fetch wait unless the timeout already ended it.
 */
package app.splash

import ads2.ConsentDismissCallback
import android.content.Context
import app.adapters.CompatHolder
import app.ads4.AdsUtils
import app.manager.AdManager
import ads.loader.TimeoutHelper
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.Continuation

/** AdManager.adsInitializer: Mobile Ads initialized, then the consent answer. */
object MobileAdsInitializer : AdsInitializer {
    @Suppress("UNCHECKED_CAST")
    override fun initialize(context: Context, callback: CompatHolder) {
        MobileAds.initialize(context) {
            // Resumes the splash's continuation with whether ads may be requested, read only once
            // initialization has finished.
            AdsUtils.safeResume(callback.target as Continuation<Boolean>, AdManager.getInstance().provider.canRequestAds())
        }
    }
}


/** The fetch finished: unless the timeout came first, the wait ends. */
class CompleteListener(private val helper: TimeoutHelper) : OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        // complete() decides which side finishes the wait; onDismiss runs only when it returns
        // true.
        if (helper.complete()) helper.listener.onDismiss()
    }
}
