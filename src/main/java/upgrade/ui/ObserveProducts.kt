/*
 * Binds each emission of the view model's products flow to the upgrade screen. A non-empty list is
 * narrowed to the ids in the ProductList state, or kept whole if that id list is empty. The result
 * goes to the fragment's purchaseAdapter with one row preselected, and the product view is shown.
 * An empty list turns btnTry into a retry button instead. proFlag records which case ran, and
 * UpgradeClickListener reads it to decide whether btnTry restarts the purchase.
 */
package upgrade.ui

import upgrade.ProductList as UnknownAuthStatus
import android.view.View
import com.quaravex.file_recovery_manager.features.upgrade.UpgradeProFragment
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import kotlinx.coroutines.flow.collectLatest

suspend fun observeProducts(
    fragment: UpgradeProFragment,
    upgradeUiState: UnknownAuthStatus
) {

    fragment.viewModel.products.collectLatest { productList ->

        if (productList.isNotEmpty()) {
            fragment.proFlag = false
            // filter products by ID to display
            val productsToDisplay = if (upgradeUiState.productIds.isEmpty()) {
                productList
            } else {
                productList
                    .filter { product -> upgradeUiState.productIds.toSet().contains(product.id) }
            }

            // select the product whose id is selectedId, otherwise the first one
            val idx = productsToDisplay.indexOfFirst { product ->
                product.id == upgradeUiState.selectedId
            }
            // Falls back to the first row when selectedId is not displayed; for displayed ids [a,
            // b] and selectedId c, idx is -1 and selectIdx is 0.
            val selectIdx = if (idx == -1) 0 else idx

            fragment.purchaseAdapter.submitList(productsToDisplay)
            val previousIdx = fragment.purchaseAdapter.selectedPosition
            fragment.purchaseAdapter.selectedPosition = selectIdx
            // The old and new selected rows are both redrawn so the highlight moves.
            fragment.purchaseAdapter.notifyItemChanged(previousIdx)
            fragment.purchaseAdapter.notifyItemChanged(fragment.purchaseAdapter.selectedPosition)
            fragment.binding.let {
                it.errorView.visibility = View.INVISIBLE
                it.productsView.visibility = View.VISIBLE
                it.btnTry.visibility = View.GONE
            }
        } else {
            fragment.proFlag = true
            fragment.binding.btnTry.text = fragment.getString(R.string.retry)
            fragment.binding.errorView.visibility = View.VISIBLE
            fragment.binding.btnTry.visibility = View.VISIBLE
        }

    }

}
