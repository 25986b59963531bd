/*
 * Handles the document preview's two click actions, chosen by kind. Kind 0 returns home through
 * BaseAdsNavigationFragment and then logs btn_back. Any other kind starts DocumentLoadCoroutine on
 * the IO dispatcher and pops the back stack.
 */
package app.scanpreview

import android.view.View
import androidx.navigation.fragment.findNavController
import app.scan.preview.DocumentLoadCoroutine
import androidx.navigation.fragment.NavHostFragment
import com.quaravex.file_recovery_manager.features.scan_preview.ScanPreviewDocumentFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nav.ads.BaseAdsNavigationFragment

class ScanPreviewDocumentClickListener(private val fragment: ScanPreviewDocumentFragment, private val kind: Int) : View.OnClickListener
{
   override fun onClick(view: View) {
      when (this.kind) {
         0 -> {
            BaseAdsNavigationFragment.navigateHomeWithAds(fragment,
               fragment.findNavController())

            this.fragment.logEvent("click", "btn_back")

         }
         else -> {
            CoroutineScope(Dispatchers.IO).launch(block = DocumentLoadCoroutine(fragment.viewModel))
            // The pop does not wait for the launched load, which runs in its own scope.
            NavHostFragment.findNavController(fragment).popBackStack()
         }
      }
   }
}
