/*
 * Shows a full-screen page while a language choice is applied, with the system bars hidden and no
 * banner. onCreate inflates the layout and sets up edge-to-edge bars through the ad base class. It
 * reads whether to replace with the second language, runs the apply job in the lifecycle scope,
 * and installs its own back handling.
 */
package com.hk.draberex.startpage.language

import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import androidx.activity.SystemBarStyle
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.hk.draberex.ads.provider.base.BaseAdsActivity
import binding.LanguageSelectorBinding
import kotlinx.coroutines.launch
import app.callbacks.ApplyLanguageJob
import app.callbacks.BackPressCallback
import app.callbacks.DispatchingCallback

class ApplyLanguageActivity : BaseAdsActivity(), screen.ContextProvider {
    override fun getPlacement(): String = getScreenName()

    override fun getScreenName(): String {
        return "apply_language"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = LanguageSelectorBinding.bind(
            layoutInflater.inflate(R.layout.view_apply_language, null, false)
        )
        // auto(0, 0) gives transparent bars whose icon colour follows the system dark mode.
        setBannerPadding(SystemBarStyle.auto(0, 0), SystemBarStyle.auto(0, 0))
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root,
            DispatchingCallback(binding, 0)
        )
        val insetsController = WindowInsetsControllerCompat(window, window.decorView)
        // The bars stay hidden and reappear only briefly after a swipe from the edge.
        insetsController.hide(WindowInsetsCompat.Type.systemBars())
        insetsController.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        // When the extra is absent this falls back to false.
        val replaceBySecondLanguage = intent.getBooleanExtra("extra_replace_by_second_language", false)
        // The job is tied to the lifecycle scope and is cancelled if the activity is destroyed
        // before it ends.
        lifecycleScope.launch {
            ApplyLanguageJob(this@ApplyLanguageActivity, binding, replaceBySecondLanguage)
        }

        // Callbacks added to the dispatcher take back presses ahead of the default finish while
        // they are enabled.
        onBackPressedDispatcher.addCallback(BackPressCallback(true, 0))
    }

    /**
     * Returning false keeps the ad base class from showing a banner on this screen.
     */
    override fun isBannerEnabled(): Boolean {
        return false
    }
}

/** The edge-to-edge set-up of the ad screens (BaseAdsActivity.registerCallbacks), under this screen's name for it. */
private fun BaseAdsActivity.setBannerPadding(statusBarStyle: SystemBarStyle, navigationBarStyle: SystemBarStyle) =
    registerCallbacks(statusBarStyle, navigationBarStyle)
