/*
 * Suspends until LanguageLoader, given 5000 ms, finishes awaitLoad over a list in which the native
 * full loader, when enabled, comes before the start interstitial manager.
 */
package app.startpage

import app.manager.AdManager
import loader.LanguageLoader
import views.ViewFinder

internal suspend fun loadInterstitialCoroutine() {
    val loaders = buildList {
        if (AdManager.getInstance().startInterLoadManager.isNativeFullEnabled()) {
            ViewFinder.d("LoadActionPage", "handleGetStarted: load native full")
            add(AdManager.getInstance().nativeFull)
        }
        add(AdManager.getInstance().startInterLoadManager)
    }
    val loader = LanguageLoader(loaders, 5000L)
    loader.awaitLoad()
}
