/*
 * Handles clicks on the empty-files screen, with behaviour chosen by the mode fixed at
 * construction. Mode 0 pops the back stack. Any other mode starts checkEmptyFiles on the view
 * model in a background IO coroutine. Without waiting for that check, it then navigates through
 * safeNavigateWithAds using an action built from FileType.ALL and the fragment's backup argument.
 */
package app.scanpreview

import app.scanpreview.ActionFileEmptyFragmentToLoading as SafeFunction

import android.view.View
import app.scan.preview.checkEmptyFiles
import androidx.navigation.fragment.NavHostFragment
import com.quaravex.file_recovery_manager.data.repository.FileType
import com.quaravex.file_recovery_manager.features.scan_preview.FilesEmptyFragment
import com.quaravex.file_recovery_manager.features.scan_preview.viewmodel.FilesEmptyViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nav.ads.BaseAdsNavigationFragment

class FilesEmptyClickListener(fragment: FilesEmptyFragment, mode: Int) : View.OnClickListener {
    private val fragment: FilesEmptyFragment
    private val mode: Int

    init {
        this.fragment = fragment
        this.mode = mode
    }

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                NavHostFragment.findNavController(fragment).popBackStack()
            }

            else -> {
                val viewModel: FilesEmptyViewModel = fragment.viewModel
                // The scope is created here rather than taken from the fragment, so it is not tied
                // to the fragment's lifecycle and the check can outlive this screen.
                CoroutineScope(Dispatchers.IO).launch { viewModel.checkEmptyFiles() }
                BaseAdsNavigationFragment.safeNavigateWithAds(
                    fragment,
                    androidx.navigation.fragment.NavHostFragment.findNavController(fragment),
                    SafeFunction(
                        FileType.ALL,
                        fragment.args.backup
                    )
                )
            }
        }
    }
}
