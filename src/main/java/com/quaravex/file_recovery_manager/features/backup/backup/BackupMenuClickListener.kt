/*
 * Handles the backup screen's toolbar menu. Only action_pro is consumed: it logs a click event and
 * navigates to the upgrade screen. Any other item returns false, which tells the toolbar the click
 * was not handled here.
 */
package com.quaravex.file_recovery_manager.features.backup.backup

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.NavHostFragment
import com.melbenex.restorephotosvideos.recoverdeleteddata.R

/** Backup hub toolbar menu: the crown (action_pro) opens the upgrade screen. */
class BackupMenuClickListener(private val fragment: BackupFragment) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId != R.id.action_pro) return false
        fragment.logEvent("click", "btn_pro")
        NavHostFragment.findNavController(fragment).navigate(R.id.upgradeProFragment)
        return true
    }
}
