/*
 * Handles clicks on the upgrade screen, with the action chosen by type: 0 pops the back stack, 1
 * drives btnTry, 2 starts a purchase, and any other value opens the privacy policy in a browser.
 */
package upgrade.ui

import android.view.View
import app.manager.AdManager
import app.ui3.UiHelpers
import androidx.navigation.fragment.NavHostFragment
import com.quaravex.file_recovery_manager.features.upgrade.UpgradeProFragment

class UpgradeClickListener(private val fragment: UpgradeProFragment, private val type: Int) : View.OnClickListener{

    override fun onClick(v: View) {

        when(type){
            0->{
                NavHostFragment.findNavController(fragment).popBackStack()

            }
            1->{
                // After a purchase the button reads explore now and leaves the screen. Otherwise
                // it retries the purchase only when proFlag is set, which observeProducts does
                // when the product list came back empty.
                if(fragment.viewModel.isPurchased.value){
                    NavHostFragment.findNavController(fragment).popBackStack()
                }else{
                    if(fragment.proFlag){
                       fragment.viewModel.startPurchase()

                    }
                }
            }
            2->{
                fragment.viewModel.startPurchase()
            }
            else ->{
                AdManager.getInstance().getController().beforeExternalLink()

                fragment.activity?.let {
                        activity -> UiHelpers.openUrl(activity, "https://policy.example/file_recovery/privacy-policy.html")
                }

            }

        }



    }
}
