package com.base.ads.admob.nativead

import com.google.android.gms.ads.nativead.NativeAdView
import java.util.function.Consumer

/** Releases a native ad view taken off screen: it forgets (destroys) its ad. */
class AdViewReleaser(private val helper: NativeHelper, private val kind: Int) : Consumer<Any?> {
    override fun accept(arg: Any?) {
        (arg as? NativeAdView)?.destroy()
    }
}
