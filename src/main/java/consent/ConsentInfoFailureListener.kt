package consent

import ads.loader.TimeoutHelper
import ads2.ConsentDismissCallback
import android.util.Log
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError

/**
 * The consent info request failed (kind 2 of the app's merged app.startpage.CallbackDispatcher):
 * the error is logged and the gathering ends, unless its timeout came first.
 */
class ConsentInfoFailureListener(
    private val helper: TimeoutHelper,
    private val callback: ConsentDismissCallback,
) : ConsentInformation.OnConsentInfoUpdateFailureListener {
    override fun onConsentInfoUpdateFailure(error: FormError) {
        Log.d("ConsentManagerImpl", "gatherConsent: request error  ${error.message}")
        if (helper.complete()) callback.onDismissed()
    }
}
