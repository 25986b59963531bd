package billing

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

/** The upgrade screen's view model factory: PurchaseViewModel over the current offer's products. */
fun Fragment.purchaseViewModelFactory(): ViewModelProvider.Factory = viewModelFactory {
    initializer { PurchaseViewModel(requireContext().applicationContext, upgrade.ProductList.current().productIds) }
}
