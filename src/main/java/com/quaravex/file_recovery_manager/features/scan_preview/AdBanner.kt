package com.quaravex.file_recovery_manager.features.scan_preview

import adconfig.NativeAdConfig
import ads2.BaseAdsFragment
import android.widget.FrameLayout

/** The preview screens' banner: BaseAdsFragment.showAdView under the name they call. */
internal fun BaseAdsFragment.bindAdBanner(container: FrameLayout, type: Int, config: NativeAdConfig?) = showAdView(container, type, config)
