/*
 * Sets up the start flow's final action page. provideConfig gathers the title, description and
 * action texts, a padding and an Intent aimed at MainActivity into one ActionPageUiConfig.
 * createFragment supplies ChooseFileFragment as the page's content, and getScreenName gives the
 * name the page is reported under.
 */
package com.quaravex.file_recovery_manager.activities

import android.content.Intent
import app.choosefile.ChooseFileFragment
import app.onboarding.config.ActionPageTrackingConfig
import app.onboarding.config.ActionPageUiConfig
import app.ads4.AdsUtils
import com.hk.draberex.startpage.actionpage.BaseActionPageActivity
import com.melbenex.restorephotosvideos.recoverdeleteddata.R

/** The last start page: "choose what to scan" (ChooseFileFragment), then the main screen. */
class ActionPageActivity : BaseActionPageActivity() {
    /**
     * The config is built on each call, and getString reads the strings of the activity's current
     * locale.
     */
    override fun provideConfig() = ActionPageUiConfig(
        targetIntent = Intent(this, MainActivity::class.java),
        getTitleText = getString(R.string.select_item),
        getDescriptionText = getString(R.string.please_select_one_item),
        getActionText = getString(R.string.next),
        getSkipText = "",
        itemTitle = null,
        itemDescription = null,
        itemAction = null,
        itemActionDisabled = null,
        itemSkip = null,
        onePadding = AdsUtils.dpToPx(16, this),
        trackingConfig = ActionPageTrackingConfig(),
    )

    override fun createFragment() = ChooseFileFragment()

    override fun getScreenName(): String = "choose_file"
}
