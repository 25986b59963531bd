package app.feedback

import android.os.Build
import androidx.fragment.app.Fragment
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.quaravex.file_recovery_manager.features.settings.sendRateEmail
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Settings' feedback step (the settings dispatcher launches it in the fragment's lifecycle scope):
 * the feedback e-mail to the support address, subject the app's name. A finished step; continuation
 * is the launcher's (null when built).
 */
class SendFeedbackTask(
    val subject: String?,
    val fragment: Fragment,
    val continuation: Continuation<Unit>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        val context = fragment.context ?: return Unit
        sendRateEmail(context, context.getString(R.string.support_email))
        return Unit
    }

    /** The device line a feedback mail can carry. */
    fun deviceInfo(): String = "${Build.MANUFACTURER} ${Build.MODEL}, Android ${Build.VERSION.RELEASE}"
}
