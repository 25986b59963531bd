/*
 * Handles ScanPreviewFragment clicks by mode. Mode 0 navigates home through navigateHomeWithAds
 * and then logs a btn_back event. Any other mode launches ViewModelLoadCoroutine on the view model
 * in a new IO scope and immediately pops the back stack.
 */
package app.scanpreview

import android.view.View
import app.scan.preview.ViewModelLoadCoroutine
import androidx.navigation.fragment.NavHostFragment
import com.quaravex.file_recovery_manager.features.scan_preview.ScanPreviewFragment
import com.quaravex.file_recovery_manager.features.scan_preview.viewmodel.ScanPreviewViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nav.ads.BaseAdsNavigationFragment

class ScanPreviewClickListener(val fragment: ScanPreviewFragment, val mode: Int) : View.OnClickListener {
    override fun onClick(p0: View?) {
        when (mode) {
            0 -> {
                BaseAdsNavigationFragment.navigateHomeWithAds(
                    fragment,
                    androidx.navigation.fragment.NavHostFragment.findNavController(fragment)
                )
                fragment.logEvent("click", "btn_back")
            }
            else -> {
                val model: ScanPreviewViewModel = fragment.viewModel
                // The load is not awaited, so the pop below can happen while it is still running.
                CoroutineScope(Dispatchers.IO).launch(block = ViewModelLoadCoroutine(model))
                NavHostFragment.findNavController(fragment).popBackStack()
            }
        }
    }
}
