/*
 * Backup screen that lists backup options in a toolbar-and-list layout and routes a chosen file
 * type onward. createBinding looks up the list and the toolbar by ID. onViewCreated attaches an
 * ads-aware list adapter, starts BackupOptionsLoader to fill it and wires the toolbar. The
 * companion's navigation entry checks storage access through MainActivity and sends the user to
 * the permission screen when access is missing.
 */
package com.quaravex.file_recovery_manager.features.backup.backup

import app.ui.adapter.AdsListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ToolbarRecyclerBinding
import androidx.navigation.fragment.NavHostFragment
import com.quaravex.file_recovery_manager.activities.MainActivity
import com.quaravex.file_recovery_manager.data.repository.FileType
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.google.android.material.appbar.MaterialToolbar
import com.hk.draberex.ads.billing.BillingManager
import app.dialogs.BackupServiceDialog
import app.core.math.LambdaDispatcher
import app.recovery.ui.ClickHandler
import kotlinx.coroutines.launch
import nav.safeNavigateWithAds
import screens.BackupNavigation
import app.ui2.BackupOptionsLoader
import app.ui.base.BaseBindingFragment
import androidx.viewbinding.ViewBindings

class BackupFragment : BaseBindingFragment<ToolbarRecyclerBinding>() {

    val backupServiceDialog = BackupServiceDialog()

    override fun getScreenName(): String = "backup_scr"

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ToolbarRecyclerBinding {
        val view = inflater.inflate(R.layout.fragment_backup, container, false)
        // missingId always holds the ID currently being looked up, so the exception names the
        // first absent view. For example, with rv_backup present but no toolbar, it reports
        // R.id.toolbar.
        var missingId = R.id.rv_backup
        val recyclerView = ViewBindings.findChildViewById(view, R.id.rv_backup) as RecyclerView?
        if (recyclerView != null) {
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById(view, R.id.toolbar) as MaterialToolbar?
            if (toolbar != null) {
                return ToolbarRecyclerBinding(view as ConstraintLayout, recyclerView, toolbar)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The screen name passed to the adapter is the same string that getScreenName returns.
        AdsListAdapter(
            requireActivity(),
            "backup_scr",
            false,
            LambdaDispatcher(this, 3)
        ).apply {
            // The loader is launched in the fragment's own lifecycleScope with this adapter as its
            // target, and the adapter is attached to the list right after the launch.
            this@BackupFragment.lifecycleScope.launch(
                block = BackupOptionsLoader(this@apply, this@BackupFragment, null)
            )
            requireBinding().recycler.adapter = this@apply
        }
        requireBinding().toolbar.setNavigationOnClickListener(ClickHandler(this, 15))
        // The Pro menu item shows only when no product is owned and the host has no pending
        // action. A missing or non-MainActivity host counts as having no pending action.
        requireBinding().toolbar.menu.findItem(R.id.action_pro).isVisible =
            !(BillingManager.getInstance().hasOwnedProducts() || ((activity as? MainActivity)?.hasPendingAction ?: false))
        requireBinding().toolbar.setOnMenuItemClickListener(BackupMenuClickListener(this))
    }

    companion object {
        /** The name the backup list's click dispatcher (LambdaDispatcher kind 3) calls. */
        @JvmStatic
        fun navigateToBackupFiles(fragment: BackupFragment, fileType: FileType) =
            navigateWithPermissionCheck(fragment, fileType)

        @JvmStatic
        fun navigateWithPermissionCheck(
            fragment: BackupFragment,
            fileType: FileType
        ) {
            // Nothing happens unless the host is a MainActivity.
            val mainActivity = fragment.activity as? MainActivity
            if (mainActivity != null) {
                if (mainActivity.hasStorageAccess()) {
                    // With access, navigation goes through safeNavigateWithAds and carries the
                    // chosen file type. Without access, the permission action gets an empty
                    // Bundle, so the file type is not passed on.
                    fragment.safeNavigateWithAds(NavHostFragment.findNavController(fragment), BackupNavigation(fileType))
                } else {
                    val navController = NavHostFragment.findNavController(fragment)
                    navController.navigate(R.id.action_backupFragment_to_permission, Bundle(), null)
                }
            }
        }
    }

}
