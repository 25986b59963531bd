package com.quaravex.file_recovery_manager.features.melbenex

import adconfig.NativeAdConfig
import ads2.BaseAdsFragment
import android.widget.FrameLayout

/** The file list's native ad: BaseAdsFragment.showAdView under the name the list screen calls. */
internal fun BaseAdsFragment.showNativeAd(container: FrameLayout, type: Int, config: NativeAdConfig?) = showAdView(container, type, config)
