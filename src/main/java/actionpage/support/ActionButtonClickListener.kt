/*
 * Handles taps on the action page's buttons, choosing behavior by the index it was built with: 0
 * is the primary button and any other index is the secondary. The primary path works only while
 * the view model reports it enabled. It shows the loading layout, optionally waits for preloading,
 * then shows an interstitial and passes the first fragment's intent hook as the callback. The
 * secondary path skips with defaults, after an asynchronous preload if items are configured.
 */
package actionpage.support

import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.hk.draberex.startpage.actionpage.BaseActionPageActivity
import kotlinx.coroutines.launch
import loader.LanguageLoader
import app.onboarding.config.buttonNames
import app.onboarding.config.preloadItems

internal class ActionButtonClickListener(
    private val activity: BaseActionPageActivity,
    private val index: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (index) {
            0 -> {
                if (activity.viewModel.isPrimaryButtonEnabled.value) {
                    activity.logEvent("click", "btn_${activity.config.buttonNames.primary}")
                    // Only the first attached fragment is checked; if it is missing or not a
                    // ViewModelFragment, the let block yields null and skipWithDefault runs
                    // instead.
                    val fragment = activity.supportFragmentManager.fragments.firstOrNull() as? ViewModelFragment
                    fragment?.let { target ->
                        activity.lifecycleScope.launch {
                            activity.binding.loadingLayout.visibility = View.VISIBLE
                            // The preload runs as a child coroutine so that join below can hold
                            // back the interstitial until loading ends; with no preload items
                            // loadJob is null and nothing is awaited.
                            val loadJob = if(activity.config.preloadItems.isNotEmpty()) {
                                launch {
                                    LanguageLoader(activity.config.preloadItems, 5000L).load()
                                }
                            } else null
                            loadJob?.join()
                            activity.showInterstitialThen(target::onUpdateTargetIntent)
                        }
                    } ?: activity.skipWithDefault()
                } else {
                    // A disabled primary button still receives clicks, so the user gets a hint
                    // toast rather than no response.
                    Toast.makeText(activity, R.string.please_select_one_item, Toast.LENGTH_SHORT).show()
                }
            }

            else -> {
                activity.logEvent("click", "btn_${activity.config.buttonNames.secondary}")
                if(activity.config.preloadItems.isNotEmpty()) {
                    activity.binding.loadingLayout.visibility = View.VISIBLE
                    // skipWithDefault is passed as the completion callback, so navigation waits
                    // for loadAsync instead of happening right away.
                    LanguageLoader(activity.config.preloadItems, 5000L).loadAsync {activity.skipWithDefault()}
                } else {
                    activity.skipWithDefault()
                }
            }
        }
    }
}
