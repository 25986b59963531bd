package app.ui

import androidx.viewbinding.ViewBinding
import com.quaravex.file_recovery_manager.features.yourfiles.YourFilesFragment
import com.quaravex.file_recovery_manager.features.yourfiles.YourFilesViewModel

// Members of the Your-files screens under the names their helpers use.

/** The tab page now shown, or null before it is added. */
val YourFilesFragment.currentFragment: YourFilesTabFragment? get() = getCurrentFragment()

fun YourFilesTabFragment.getViewModel(): YourFilesViewModel = viewModel

fun YourFilesTabFragment.getBinding(): ViewBinding = binding
