package com.base.ads.admob.nativead

import com.google.android.gms.ads.nativead.NativeAdView
import java.util.function.Consumer

/** kind 2: a native ad view being removed is destroyed. Other kinds take nothing. */
class ClickHandler(private val helper: NativeHelper, private val kind: Int) : Consumer<Any?> {
    override fun accept(arg: Any?) {
        if (kind == 2 && arg is NativeAdView) arg.destroy()
    }
}
