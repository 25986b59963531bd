/*
 * Puts the upgrade screen into its post-purchase state whenever isPurchased emits true: products
 * and error hide, while loading and btnTry show, with btnTry relabelled explore_now.
 */
package upgrade.ui

import android.view.View
import com.quaravex.file_recovery_manager.features.upgrade.UpgradeProFragment
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import kotlinx.coroutines.flow.collectLatest

suspend fun observeProLoading(fragment: UpgradeProFragment) {

    fragment.viewModel.isPurchased.collectLatest {
        // False emissions leave the views as they are.
        if(it){

            fragment.binding.let {
                it.productsView.visibility = View.INVISIBLE
                it.errorView.visibility = View.INVISIBLE
                it.loadingView.visibility = View.VISIBLE
                it.btnTry.visibility = View.VISIBLE
                it.btnTry.text = fragment.getString(R.string.explore_now)
            }
        }
    }
}
