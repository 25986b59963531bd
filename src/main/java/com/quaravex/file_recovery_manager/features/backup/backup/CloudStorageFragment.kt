/*
 * Cloud backup hub with a Dropbox row and a Google Drive row, each showing its connection state.
 * Both view models come from activityViewModels, so they are scoped to the host activity and
 * shared with other fragments there. onViewCreated starts CloudStorageLoader and wires the toolbar
 * and row clicks through CloudStorageClickListener by kind number. It shows the Drive row only
 * when a config flag allows it and starts two collectors that keep the state texts current.
 * onResume asks the Dropbox view model to save a credential each time the screen returns to the
 * foreground.
 */
package com.quaravex.file_recovery_manager.features.backup.backup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import binding.CloudStorageBinding
import com.quaravex.file_recovery_manager.activities.MainActivity
import com.quaravex.file_recovery_manager.features.backup.dropbox.DropBoxViewModel
import com.quaravex.file_recovery_manager.features.backup.google.GoogleDriveViewModel
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.google.android.material.appbar.MaterialToolbar
import com.hk.draberex.ads.billing.BillingManager
import com.quaravex.file_recovery_manager.features.backup.backup.CloudStorageMenuClickListener as a_2
import app.manager.ConfigManager
import kotlinx.coroutines.launch
import app.ui.base.BaseBindingFragment as BaseCloudFragment
import app.ui2.CloudStorageClickListener
import screens.CloudStorageLoader
import app.ui2.DropBoxStateCollector
import app.ui2.GoogleDriveStateCollector
import androidx.viewbinding.ViewBindings

class CloudStorageFragment : BaseCloudFragment<CloudStorageBinding>() {
    val googleDriveViewModel: GoogleDriveViewModel by activityViewModels()
    /**
     * This holds the Lazy itself rather than a delegated property, so callers read
     * dropBoxViewModel.value, and the view model is created on that first read.
     */
    val dropBoxViewModel = activityViewModels<DropBoxViewModel>()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CloudStorageBinding {
        val view = inflater.inflate(R.layout.fragment_cloud_storage, container, false)
        // Nine views are checked in a fixed order, and missingId tracks the one being checked so
        // the exception names the first absent view. For example, if only tv_title_google is
        // missing, the message names it after eight successful lookups.
        var missingId = R.id.iv_dropbox
        // The two icons and two titles are only checked for presence and are not kept in the
        // binding. The binding holds the root, the two row layouts, the toolbar and the two state
        // texts.
        if ((ViewBindings.findChildViewById(view, R.id.iv_dropbox) as ImageView?) != null) {
            missingId = R.id.iv_google_drive
            if ((ViewBindings.findChildViewById(view, R.id.iv_google_drive) as ImageView?) != null) {
                missingId = R.id.rl_dropbox
                val dropBoxLayout = ViewBindings.findChildViewById(view, R.id.rl_dropbox) as RelativeLayout?
                if (dropBoxLayout != null) {
                    missingId = R.id.rl_google_drive
                    val googleDriveLayout =
                        ViewBindings.findChildViewById(view, R.id.rl_google_drive) as RelativeLayout?
                    if (googleDriveLayout != null) {
                        missingId = R.id.toolbar
                        val toolbar = ViewBindings.findChildViewById(view, R.id.toolbar) as MaterialToolbar?
                        if (toolbar != null) {
                            missingId = R.id.tv_state_dropbox
                            val dropBoxState =
                                ViewBindings.findChildViewById(view, R.id.tv_state_dropbox) as TextView?
                            if (dropBoxState != null) {
                                missingId = R.id.tv_state_google
                                val googleState =
                                    ViewBindings.findChildViewById(view, R.id.tv_state_google) as TextView?
                                if (googleState != null) {
                                    missingId = R.id.tv_title_dropbox
                                    if ((ViewBindings.findChildViewById(view, R.id.tv_title_dropbox) as TextView?) != null) {
                                        missingId = R.id.tv_title_google
                                        if ((ViewBindings.findChildViewById(view, R.id.tv_title_google) as TextView?) != null) {
                                            return CloudStorageBinding(
                                                view as ConstraintLayout,
                                                dropBoxLayout,
                                                googleDriveLayout,
                                                toolbar,
                                                dropBoxState,
                                                googleState
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This launch uses the fragment's lifecycleScope, so it is tied to the fragment rather
        // than to the current view.
        lifecycleScope.launch(block = CloudStorageLoader(this@CloudStorageFragment, null))
        requireBinding().toolbar.setNavigationOnClickListener(CloudStorageClickListener(this, 0))
        // The same visibility rule as on the backup screen applies: the Pro item is hidden when a
        // product is owned or the host MainActivity has a pending action.
        requireBinding().toolbar.menu.findItem(R.id.action_pro).isVisible =
            !(BillingManager.getInstance().hasOwnedProducts() || ((activity as? MainActivity)?.hasPendingAction ?: false))
        requireBinding().toolbar.setOnMenuItemClickListener(a_2(this, 7))
        // When the flag is off, the Drive row is hidden, so the click listener set below stays
        // attached but cannot be reached by a tap.
        requireBinding().googleDriveLayout.isVisible = ConfigManager.getInstance().isEnabled("is_google_drive_enabled")
        // Kind 0 is the navigation button, 1 the Drive row and 2 the Dropbox row, all dispatched
        // through one listener class.
        requireBinding().googleDriveLayout.setOnClickListener(CloudStorageClickListener(this, 1))
        requireBinding().dropBoxLayout.setOnClickListener(CloudStorageClickListener(this, 2))

        // Both collectors run in the view lifecycle scope, so they are cancelled when the view is
        // destroyed and start again with each new view.
        viewLifecycleOwner.lifecycleScope.launch(block = GoogleDriveStateCollector(this@CloudStorageFragment, null))

        viewLifecycleOwner.lifecycleScope.launch(block = DropBoxStateCollector(this@CloudStorageFragment, null))
    }


    // The hub learns a linked Dropbox account here: the stored credential, or the one the
    // Dropbox sign-in just returned (saveCredential stores it and checks the account).
    override fun onResume() {
        super.onResume()
        // Reading .value here may be the first access to the Lazy, in which case the
        // activity-scoped view model is created at this point.
        dropBoxViewModel.value.saveCredential()
    }
}
