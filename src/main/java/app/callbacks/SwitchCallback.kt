/*
 * Routes one consent-dismiss event to a target chosen by kind: 0 relaunches the language
 * activity's intent and finishes it, 1 advances the start page, 2 loads the next native ad, 3
 * resumes the listener's continuation, and any other kind skips the action page with defaults.
 */
package app.callbacks

import ads2.ConsentDismissCallback
import com.base.ads.admob.nativead.NativeAdViewModel
import com.hk.draberex.ads.billing.FileOperationListener
import com.hk.draberex.startpage.actionpage.BaseActionPageActivity
import com.hk.draberex.startpage.language.BaseLanguageActivity
import com.hk.draberex.startpage.startpage.BaseStartPageActivity
import app.ads4.AdsUtils

/**
 * The target is cast without a check to the type its kind expects, so a mismatched pair throws
 * ClassCastException only when onDismiss runs.
 */
class SwitchCallback(
    val target: Any?,
    val kind: Int,
) : ConsentDismissCallback {

    /** The splash's remote-config wait (kind 3). */
    constructor(listener: FileOperationListener) : this(listener, 3)

    override fun onDismiss() {
        when (kind) {
            0 -> {
                val activity = target as BaseLanguageActivity
                activity.config.intent?.let {
                    activity.startActivity(it)
                }
                activity.finish()
            }
            1 -> {
                (target as BaseStartPageActivity).proceedToNext()
            }
            2 -> {
                (target as NativeAdViewModel).loadNextNative()
            }
            3 -> {
                AdsUtils.resumeSafely((target as FileOperationListener).continuation, Unit)
            }
            else -> {
                BaseActionPageActivity.skipWithDefault(target as BaseActionPageActivity)
            }
        }
    }
}
