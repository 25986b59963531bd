package app.common

import android.view.View
import androidx.viewbinding.ViewBinding
import app.startpage.loadInterstitialCoroutine
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Shows the loading page while the start interstitial loads, for at most [maxDelay] ms.
 * showOverlay: the loading page covers a screen and must be made visible first.
 */
suspend fun awaitLoadingAnimation(gate: ViewBinding, showOverlay: Boolean, maxDelay: Long) {
    if (showOverlay) gate.root.visibility = View.VISIBLE
    withTimeoutOrNull(maxDelay) { loadInterstitialCoroutine() }
}
