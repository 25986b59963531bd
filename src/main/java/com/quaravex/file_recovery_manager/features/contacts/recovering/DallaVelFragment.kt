/*
 * Shows a recovering progress screen on the shared loading layout, replacing its texts with
 * recovery strings and showing an ad. Two collectors run on the view lifecycle scope, so they stop
 * when the view is destroyed. The contacts chosen earlier arrive as a CheckItem list under
 * "selected_contacts" in the current back stack entry's saved state. ContactRecoveryRestoreTask is
 * launched for them in the view model's scope, which is tied to the view model rather than to the
 * view.
 */
package com.quaravex.file_recovery_manager.features.contacts.recovering

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import dallavel.ContactRecoveryBaseFragment
import dallavel.ContactRecoveryRestoreTask
import dallavel.ContactRecoveryStateCollector
import dallavel.ContactRecoveryFlagCollector as RecoveryFlagsObserver
import contactlist.CheckItem
import app.ui.binding.LoadingFileBinding
import app.storage.entity.ContactEntity
import kotlinx.coroutines.launch

class DallaVelFragment : ContactRecoveryBaseFragment<LoadingFileBinding>() {
    override val keepAlive = true
    val viewModel: DallaVelViewModel by viewModels<DallaVelViewModel>()


    override fun getScreenName(): String {
        return "scan_photos_scr"
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
    ): LoadingFileBinding = LoadingFileBinding.inflate(inflater, parent)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.loadingCount.text = getString(R.string.recovering)
        binding.loadingPath.text = getString(R.string.recover_contact_des)
        showAdView(
            binding.adContainer,
            5,
            null,
        )

        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        viewLifecycleOwner.lifecycleScope.launch(block = RecoveryFlagsObserver(this))

        viewLifecycleOwner.lifecycleScope.launch(block = ContactRecoveryStateCollector(this))

        // When no list is stored under that key, nothing is launched and the screen only shows its
        // texts and collectors.
        findNavController().currentBackStackEntry?.savedStateHandle
            ?.get<List<CheckItem>>("selected_contacts")
            ?.let { contacts ->
                viewModel.viewModelScope.launch(block = ContactRecoveryRestoreTask(viewModel, contacts))
            }
    }
}
