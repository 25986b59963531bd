/*
 * Passes TypedHolder's calls through, each to one member: the Dropbox screen's view model and
 * folder state, the loading screen's event logging, and the home navigation that goes through ads.
 */
package app.core.extras

import androidx.navigation.NavController
import com.quaravex.file_recovery_manager.features.backup.dropbox.DropBoxFragment
import com.quaravex.file_recovery_manager.features.backup.dropbox.DropBoxViewModel
import com.quaravex.file_recovery_manager.features.loading_file_recovery.LoadingMelbeNexFragment
import nav.ads.BaseAdsNavigationFragment

// Names TypedHolder's app kinds call, joined to the members that serve them.
fun DropBoxFragment.getViewModel(): DropBoxViewModel = viewModel
val DropBoxViewModel.uiState get() = currentFolderState
fun LoadingMelbeNexFragment.info(type: String, name: String) = logEvent(type, name)
fun BaseAdsNavigationFragment.Companion.appWithAd(fragment: BaseAdsNavigationFragment, navController: NavController) =
    navigateHomeWithAds(fragment, navController)
