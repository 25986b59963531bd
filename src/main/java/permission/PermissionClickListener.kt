/*
 * Handles permission screen clicks. Mode 0 pops the back stack, and any other mode logs btn_allow
 * and asks for storage access. On API 30 and above, it opens the all-files-access settings page
 * for this package, falling back to the general list if that throws. Below 30, it requests
 * WRITE_EXTERNAL_STORAGE through the fragment's permissionLauncher.
 */
package permission

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import com.quaravex.file_recovery_manager.features.permission.PermissionFragment

class PermissionClickListener(val fragment: PermissionFragment, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> androidx.navigation.fragment.NavHostFragment.findNavController(fragment).popBackStack()
            else -> {
                fragment.logEvent("click", "btn_allow")
                if (Build.VERSION.SDK_INT >= 30) {
                    try {
                        val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                        intent.addCategory(Intent.CATEGORY_DEFAULT)
                        // The package: URI directs the settings page to this app's own entry.
                        intent.data = Uri.parse("package:${fragment.requireContext().packageName}")
                        fragment.startActivity(intent)
                    } catch (e: Exception) {
                        // Fall back to the general all-files access screen
                        fragment.startActivity(Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION))
                    }
                } else {
                    fragment.permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
            }
        }
    }
}
