package com.quaravex.file_recovery_manager.features.loading_file_recovery

import ads2.BaseAdsFragment
import android.widget.FrameLayout

/** An in-screen ad of [type] with the default config (BaseAdsFragment.showAdView). */
internal fun BaseAdsFragment.showAdView(container: FrameLayout, type: Int) = showAdView(container, type, null)
