package com.quaravex.file_recovery_manager.features.yourfiles

import adconfig.NativeAdConfig
import ads2.BaseAdsFragment
import android.widget.FrameLayout

/** The Your-files native ad: BaseAdsFragment.showAdView under the name the screen calls. */
internal fun BaseAdsFragment.loadNativeAd(container: FrameLayout, type: Int, config: NativeAdConfig?) = showAdView(container, type, config)
