package app.listeners

import ads.loader.TimeoutHelper
import ads2.ConsentDismissCallback
import android.app.Activity
import android.util.Log
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import consent.ConsentFormDismissListener

/**
 * Kind 3 (ConsentManagerImpl.gatherConsent): the consent info is up to date, so the consent form
 * is shown if the user must answer it; when it is dismissed (or not needed) the gathering is done,
 * unless its timeout came first.
 */
class ItemClickCallback(
    private val helper: TimeoutHelper,
    private val kind: Int,
    private val activity: Activity,
    private val callback: ConsentDismissCallback,
) : ConsentInformation.OnConsentInfoUpdateSuccessListener {
    override fun onConsentInfoUpdateSuccess() {
        Log.d("ConsentManagerImpl", "gatherConsent: info updated")
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(
            activity,
            ConsentFormDismissListener(object : ConsentDismissCallback {
                override fun onDismiss() {
                    if (helper.complete()) callback.onDismissed()
                }
            }),
        )
    }
}
