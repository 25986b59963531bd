package com.quaravex.file_recovery_manager.activities

import android.content.Intent
import com.melbenex.restorephotosvideos.recoverdeleteddata.R

/**
 * The launcher screen. BaseSplashActivity runs the splash flow; it ends in navigateToMain when the
 * start pages are due (first runs: language, start pages, action page, then main) and in
 * navigateToMainAfterSkip otherwise (straight to the main screen).
 */
class SplashActivity : Hilt_SplashActivity() {
    override fun initLayout() {
        setContentView(R.layout.activity_splash)
    }

    override fun navigateToMain() = open(LanguageActivity::class.java)

    override fun navigateToMainAfterSkip() = open(MainActivity::class.java)

    private fun open(screen: Class<*>) {
        startActivity(Intent(this, screen))
        finish()
    }
}
