package com.quaravex.file_recovery_manager.features.backup.backup

import android.view.View
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.NavHostFragment
import app.model.FeatureItem
import app.model.ListItemModel
import app.ui2.ContactsNavDirections
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.quaravex.file_recovery_manager.data.repository.FileType
import navigation.NavigationHelper

/**
 * A tap on a backup row: the same action as app.core.math.LambdaDispatcher kind 3 (a merged
 * dispatcher whose other kinds need the Drive and contact-recovery screens). Ids 1-4 back up one
 * file type (storage check first), 5 the contacts (READ_CONTACTS check first).
 */
class BackupItemClick(private val context: Any, private val caseId: Int) : (ListItemModel) -> Unit {
    override fun invoke(item: ListItemModel) {
        if (item !is FeatureItem) return
        with(context as BackupFragment) {
            when (item.id) {
                1 -> { BackupFragment.navigateToBackupFiles(this, FileType.IMAGE); logEvent("click", "btn_backup_photo") }
                2 -> { BackupFragment.navigateToBackupFiles(this, FileType.VIDEO); logEvent("click", "btn_backup_video") }
                3 -> { BackupFragment.navigateToBackupFiles(this, FileType.AUDIO); logEvent("click", "btn_backup_audio") }
                4 -> { BackupFragment.navigateToBackupFiles(this, FileType.DOCUMENT); logEvent("click", "btn_backup_document") }
                5 -> {
                    logEvent("click", "btn_backup_contact")
                    val nav = NavHostFragment.findNavController(this)
                    if (ContextCompat.checkSelfPermission(requireContext(), "android.permission.READ_CONTACTS") == 0) {
                        NavigationHelper.navigateTo(this, nav, ContactsNavDirections())
                    } else {
                        NavigationHelper.navigate(this, nav, R.id.action_backupFragment_to_permissionContacts, null, 30)
                    }
                }
            }
        }
    }
}

/** The toolbar's back arrow: navigateUp (app.recovery.ui.ClickHandler kind 15). */
class BackupBackClick(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        NavHostFragment.findNavController(target as BackupFragment).navigateUp()
    }
}
