package com.quaravex.file_recovery_manager.features.contacts

import ads2.ConsentDismissCallback
import android.app.Activity
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.core.di.AdsHelper
import nav.ads.BaseAdsNavigationFragment
import ui.ControllerLambda

/** Short toast from a contacts screen. */
internal fun Fragment.toast(resId: Int) {
    context?.let { Toast.makeText(it, resId, Toast.LENGTH_SHORT).show() }
}

internal fun Fragment.toast(message: String) {
    context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
}

/**
 * Shows the interstitial (when the ad pacing allows one) and then runs onDone, the way
 * BaseAdsNavigationFragment.popBackStackWithAds does before its pop.
 */
internal fun BaseAdsNavigationFragment.showInterstitialAd(activity: Activity, onDone: () -> Unit) {
    AdsHelper.runIfReady(this, ControllerLambda(18, this, object : ConsentDismissCallback {
        override fun run() = onDone()
    }))
}

/**
 * Clears the app's cache folder (temporary exports and copies) after contacts were deleted.
 * A file that cannot be removed is left as it is.
 */
internal fun com.quaravex.file_recovery_manager.features.melbenex.file_recovering.FileRecoveringViewModel.clearCacheDir(context: android.content.Context) {
    context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
}
