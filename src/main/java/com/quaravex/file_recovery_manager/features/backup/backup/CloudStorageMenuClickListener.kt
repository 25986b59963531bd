package com.quaravex.file_recovery_manager.features.backup.backup

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.NavHostFragment
import com.melbenex.restorephotosvideos.recoverdeleteddata.R

/**
 * Cloud hub toolbar menu (com.vungle.ads.internal.platform.a_2 kind 7 in the merged form): the
 * crown (action_pro) opens the upgrade screen.
 */
class CloudStorageMenuClickListener(private val fragment: CloudStorageFragment, private val kind: Int) :
    Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId != R.id.action_pro) return false
        fragment.logEvent("click", "btn_pro")
        NavHostFragment.findNavController(fragment).navigate(R.id.action_cloudStorageFragment_to_upgradeProFragment)
        return true
    }
}
