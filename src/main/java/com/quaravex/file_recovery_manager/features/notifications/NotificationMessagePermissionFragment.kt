/*
 * Shows the permission step of the message-notification flow. Each of its three buttons goes
 * straight to step two through the base class's navigateToStep2. Each time the fragment resumes,
 * for example on return from a system settings screen, it calls updatePermissionStates so the
 * screen shows the current grants.
 */
package com.quaravex.file_recovery_manager.features.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.NotificationBinding
import kotlinx.coroutines.launch
import app.notifications.HiltPermissionFragmentBase

@AndroidEntryPoint
class NotificationMessagePermissionFragment : HiltPermissionFragmentBase<NotificationBinding>() {

    /**
     * The name is this literal text, not the value of a constant.
     */
    override fun getFragmentName() = "ConstantsScreen.NOTIFICATION_MESSAGE"

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): NotificationBinding =
        NotificationBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        // The battery and notification buttons do not request anything here; like Next, they only
        // move to step two.
        binding.btnAllowBattery.setOnClickListener {
            navigateToStep2()
        }

        binding.btnAllowNotification.setOnClickListener {
            navigateToStep2()
        }

        binding.btnNext.setOnClickListener {
            navigateToStep2()
        }
    }

    override fun onResume() {
        super.onResume()

        // Uses the fragment's lifecycle scope, so each resume launches one refresh.
        lifecycleScope.launch {
            updatePermissionStates()
        }
    }
}
