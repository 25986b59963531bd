/*
 * Runs the top-level behaviour of the your-files screen on behalf of YourFilesFragment. It
 * reshapes the toolbar when a selection result arrives, names and styles the four tabs, and runs
 * the toolbar's share, delete and upgrade actions. The selection result comes in through
 * onFragmentResult and is applied by b. The menu actions read the selected files from the current
 * child fragment's viewModel.
 */
package app.ui

import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentResultListener
import app.ads.AdBinding
import androidx.core.content.ContextCompat
import app.dialogs.DeleteFileDialog
import com.quaravex.file_recovery_manager.features.yourfiles.YourFilesFragment
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.google.android.material.tabs.TabLayoutMediator
import java.io.File

class YourFilesActions(val fragment: YourFilesFragment) :
    FragmentResultListener, Toolbar.OnMenuItemClickListener, TabLayoutMediator.TabConfigurationStrategy {

    /**
     * The request key is not checked, so every result delivered to this listener is handled the
     * same way.
     */
    override fun onFragmentResult(requestKey: String, bundle: Bundle) = b(bundle, requestKey)

    fun b(
        bundle: Bundle,
        requestKey: String
    ) {
        // Bundle.getBoolean yields false when the key is absent, which hides the share and delete
        // actions and the selection views.
        val value = bundle.getBoolean("key_select_item_value")
        with(this.fragment) {
            binding.toolbar.menu.findItem(R.id.action_share).isVisible = value
            binding.toolbar.menu.findItem(R.id.action_delete).isVisible = value
            binding.selectionLeft.visibility = if (value) View.VISIBLE else View.GONE
            binding.selectionRight.visibility = if (value) View.VISIBLE else View.GONE
            val currentFragment = this.currentFragment
            // The title depends on the child fragment's selection count, read separately from the
            // flag above. For example, 3 selected files give the selected_items_count text with 3,
            // a close icon and a zero start inset.
            if (currentFragment != null && !currentFragment.getSelectedFileNames().isEmpty()) {
                binding.toolbar.title = getString(
                    R.string.selected_items_count,
                    this.currentFragment?.getSelectedFileNames()?.size
                )
                binding.toolbar.setNavigationIcon(R.drawable.ic_close_black)
                binding.toolbar.setContentInsetsRelative(0, binding.toolbar.contentInsetEnd)
            } else {
                binding.toolbar.title = getString(R.string.your_files)
                binding.toolbar.navigationIcon = null
                // With nothing selected, the title returns to your_files, the navigation icon is
                // removed and the start inset is set to 32 pixels.
                binding.toolbar.setContentInsetsRelative(32, binding.toolbar.contentInsetEnd)
            }
        }
    }

    override fun onConfigureTab(
        tab: com.google.android.material.tabs.TabLayout.Tab,
        position: Int
    ) {
        val fragment = this.fragment
        // Positions 1 to 3 are videos, audios and documents; position 0 and any higher position
        // are labelled photos.
        tab.text = when (position) {
            1 -> fragment.getString(R.string.videos)
            2 -> fragment.getString(R.string.audios)
            3 -> fragment.getString(R.string.documents)
            else -> fragment.getString(R.string.photos)
        }
        val tabView = tab.view
        tabView.background = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.bg_tab_selector)
        // Padding is given in pixels, not dp.
        tabView.setPadding(24, 12, 24, 12)
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val fragment = this.fragment
        // Returning false for any other id marks the click as not handled.
        return when (item.itemId) {
            R.id.action_share -> {
                fragment.currentFragment?.let { currentFragment ->
                    val files = currentFragment.viewModel.getSelectedFileNames()
                    if (files.isEmpty()) {
                        Toast.makeText(
                            currentFragment.requireContext(),
                            currentFragment.getString(R.string.please_select_files),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        // Each selected file path becomes a content URI from the provider whose
                        // authority is packageName plus .provider. getUriForFile throws
                        // IllegalArgumentException if a path lies outside the provider's
                        // configured roots.
                        val uris = files.map {
                            val context = currentFragment.requireContext()
                            val file = File(it.filePath)
                            // Shared through the app's FileProvider (an empty MediaStore copy carried no bytes).
                            androidx.core.content.FileProvider.getUriForFile(context, context.packageName + ".provider", file)
                        }
                        val intent = Intent().apply {
                            action = Intent.ACTION_SEND_MULTIPLE
                            putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(uris))
                            // The wildcard type lets mixed images, videos and documents go in one
                            // intent, and the read-grant flag lets the chosen app open the content
                            // URIs.
                            type = "*/*"
                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        }
                        currentFragment.startActivity(
                            Intent.createChooser(
                                intent,
                                currentFragment.getString(R.string.share_via)
                            )
                        )
                    }
                }
                // The click counts as handled even when there is no current child fragment.
                true
            }

            R.id.action_delete -> {
                fragment.currentFragment?.let { currentFragment ->
                    val files = currentFragment.viewModel.getSelectedFileNames()
                    if (files.isEmpty()) {
                        Toast.makeText(
                            currentFragment.requireContext(),
                            currentFragment.getString(R.string.please_select_files),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        // Confirmation goes through DeleteFileDialog, whose callback is AdBinding
                        // with kind 5, the child fragment and the dialog itself.
                        DeleteFileDialog().apply {
                            callback =  AdBinding(5, currentFragment,this )
                        }.show(
                            currentFragment.childFragmentManager,
                            ""
                        )
                    }
                }
                return true
            }
            R.id.action_pro -> {
                // Opens the upgrade screen through the navigation graph's action from the
                // your-files destination.
                androidx.navigation.fragment.NavHostFragment.findNavController(fragment)
                    .navigate(R.id.action_yourFilesFragment_to_upgradeProFragment, Bundle(), null)
                true
            }
            else -> false
        }
    }
}
