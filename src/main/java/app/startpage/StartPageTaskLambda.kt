/*
 * Runs one of two start page actions, chosen by mode. Mode 0 builds the page config and removes
 * the native full page when it is unavailable, and every other mode ends the flow. Ending goes
 * straight to proceedToNext unless interstitials are allowed; when they are, loadActionPageStyle
 * picks between a separate loading activity, an in-page coroutine and an overlay with ad loaders.
 * The return value is the config for mode 0 and Unit otherwise.
 */
package app.startpage

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.manager.AdManager
import app.manager.ConfigManager
import app.ads4.AdsUtils
import app.callbacks.SwitchCallback
import loader.LanguageLoader
import views.ViewFinder
import app.pages.PageTypeMarker
import com.hk.draberex.startpage.startpage.BaseStartPageActivity
import com.hk.draberex.startpage.startpage.LoadActionPageActivity
import kotlinx.coroutines.launch

internal class StartPageTaskLambda(private val activity: BaseStartPageActivity, private val mode: Int) : () -> Any {
    override fun invoke(): Any {
        val host = activity
        when (mode) {
            0 -> {
                ViewFinder.d("BaseStartPageActivity", "getConfig")
                val config = host.createPageConfig()
                val nativeFullEnabled = ConfigManager.getInstance().getBoolean(AdsUtils.startPageNativeFullFlag)
                // The native full page is left out unless it is enabled and its ad unit is active
                return if (!nativeFullEnabled ||
                    AdManager.getInstance().getAdUnit("start-page-full").isDisabled()
                ) {
                    // Every page equal to PageTypeMarker is dropped, so a config without one comes
                    // back with the same pages.
                    config.copy(pages = config.pages.filter { it != PageTypeMarker })
                } else {
                    // copy() with no arguments gives an equal config that is a separate object
                    // from the one createPageConfig returned.
                    config.copy()
                }
            }

            else -> {
                // The interstitial path needs showInterstitial to be true and the remote flag
                // disable_start_page_inter_after to be false.
                if (host.pageConfig.showInterstitial && !ConfigManager.getInstance()
                        .getBoolean("disable_start_page_inter_after")
                ) {
                    // Style 2 hands the look and the next intent to LoadActionPageActivity through
                    // extras. These keys, including extra_light_ainim as spelled, must match the
                    // ones that activity's insets listener and coroutine read.
                    if (host.loadActionPageStyle == 2L) {
                        val intent = Intent(host, LoadActionPageActivity::class.java)
                        host.pageConfig.nextIntent?.let { intent.putExtra("extra_next_intent", it) }
                        // Null values are left out, so the receiver finds no extra and treats the
                        // value as unset rather than 0.
                        host.pageConfig.backgroundColorRes?.let { intent.putExtra("extra_background_color_res", it) }
                        host.pageConfig.textStyle?.let { intent.putExtra("extra_text_color_res", it.colorRes) }
                        intent.putExtra("extra_max_delay", host.pageConfig.maxDelay)
                        // Empty text is not sent, and the receiver falls back to empty text when
                        // the extra is missing.
                        if (host.pageConfig.text.isNotEmpty()) {
                            intent.putExtra("extra_text", host.pageConfig.text)
                        }
                        if (host.pageConfig.darkAnim != null) {
                            intent.putExtra("extra_dark_anim", host.pageConfig.darkAnim)
                        }
                        if (host.pageConfig.lightAnim != null) {
                            intent.putExtra("extra_light_ainim", host.pageConfig.lightAnim)
                        }
                        host.startActivity(intent)
                        // The start page is finished right away, so the loading activity starts
                        // nextIntent itself.
                        host.finish()
                    } else if (host.loadActionPageStyle == 1L) {
                        // Style 1 stays on this activity, and lifecycleScope cancels the coroutine
                        // if the activity is destroyed first.
                        host.lifecycleScope.launch {
                            startPageFinishCoroutine(host)
                        }
                    } else {
                        // Any other style shows the overlay and loads the ads, with native full
                        // first when it is enabled, passing SwitchCallback for the host to receive
                        // the result.
                        val binding = host.binding
                        binding.overlay.visibility = View.VISIBLE
                        val loaders = buildList {
                            if (AdManager.getInstance().startInterLoadManager.isNativeFullEnabled()) {
                                ViewFinder.d("BaseStartPageActivity", "handleGetStarted: load native full")
                                add(AdManager.getInstance().nativeFull)
                            }
                            add(AdManager.getInstance().startInterLoadManager)
                        }
                        LanguageLoader(loaders, 5000L).load(SwitchCallback(host, 1))
                    }
                } else {
                    // Without interstitials the flow moves on at once.
                    host.proceedToNext()
                }
                return Unit
            }
        }
    }
}
