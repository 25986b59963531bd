package billing

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * The upgrade screen's view model factory: PurchaseViewModel over the current offer's products,
 * built by the app's factory lambda (ui.ControllerLambda kind 17).
 */
fun Fragment.purchaseViewModelFactory(): ViewModelProvider.Factory =
    ui.ControllerLambda(17, this, upgrade.ProductList.current().productIds)() as ViewModelProvider.Factory
