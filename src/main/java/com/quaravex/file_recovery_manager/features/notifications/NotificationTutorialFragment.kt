/*
 * Shows the message-notification tutorial screen with a bottom banner ad. The Got it button is
 * handled by a TutorialClickListener built with this fragment. The back arrow pops the back stack.
 * The illustration is chosen once, in onViewCreated, from the current night-mode setting.
 */
package com.quaravex.file_recovery_manager.features.notifications

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.notifications.TutorialClickListener
import androidx.navigation.fragment.findNavController
import com.quaravex.file_recovery_manager.ads.AdInlineType
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.NotificationTutorialBinding
import app.notifications.HiltTutorialFragmentBase

@AndroidEntryPoint
class NotificationTutorialFragment : HiltTutorialFragmentBase<NotificationTutorialBinding>() {

    override fun getFragmentName(): String =
        "scan_msg_tutorial_src"

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): NotificationTutorialBinding =
        NotificationTutorialBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // Banner Ad
            showAdView(adContainerBottom, AdInlineType.BANNER_BOTTOM)

            // The listener gets this fragment, so it can act on the fragment's navigation and
            // state.
            btnGotit.setOnClickListener(TutorialClickListener(this@NotificationTutorialFragment, 0))
            // Pops the back stack here, where the sibling screens call navigateUp.
            toolbar.setNavigationOnClickListener { findNavController().popBackStack() }

            // Masking uiMode with UI_MODE_NIGHT_MASK keeps only the night bits. When they equal
            // UI_MODE_NIGHT_YES, the dark drawable is used. A night mode that is "no" or undefined
            // gets the light image.
            val isDark = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
            val imageRes = if (isDark) R.drawable.bg_notifi_tutorial_theme_darkmode  else R.drawable.bg_notifi_tutorial
            ivNotifi.setImageResource(imageRes)
        }

    }
}
