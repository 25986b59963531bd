package com.base.ads.admob.nativead

import android.util.Log

/**
 * NativeHelper's two hand-offs. (token, helper, task, 2): on the main thread, runs [task] only if
 * the helper still serves request [token] (no newer request, not destroyed). (helper, ad, token):
 * on a worker thread, inflates the ad's view, then binds it on the main thread under the same rule.
 */
class NativeAdTask private constructor(
    private val helper: NativeHelper,
    private val token: Int,
    private val task: Runnable?,
    private val ad: LoadedAd?,
) : Runnable {
    constructor(token: Int, helper: NativeHelper, task: Runnable, kind: Int) : this(helper, token, task, null)
    constructor(helper: NativeHelper, ad: LoadedAd, token: Int) : this(helper, token, null, ad)

    override fun run() {
        if (task != null) {
            if (!helper.destroyed && helper.session == token) task.run()
            return
        }
        val loaded = ad ?: return
        try {
            val view = helper.inflateAdView(loaded.ad)
            helper.postOnMain(token) { helper.bindNativeAd(view, loaded) }
        } catch (e: Exception) {
            Log.w("NativeHelper", "inflate: ", e)
            helper.postOnMain(token) {
                helper.inflating = false
                helper.setState(AdState.HIDE, false)
            }
        }
    }
}
