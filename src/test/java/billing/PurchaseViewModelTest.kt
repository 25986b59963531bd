/*
 * Checks PurchaseViewModel, built with a context and three offered product ids, over a
 * BillingManager set up as in the other billing tests. Unpaid, the model ends up not purchased and
 * not loading, with no products, and registers itself as a billing listener. startPurchase sets
 * loading until the toast appears after a second. With the lifetime purchase set before setup,
 * isPurchased is true.
 */
package billing

import android.os.Looper
import app.recovery.AppPreferences
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.hk.draberex.ads.billing.BillingManager
import com.hk.draberex.ads.billing.BillingSetupTask
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** The upgrade screen's view model over the unpaid billing stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PurchaseViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Weekly, monthly and lifetime ids are offered; setUpBilling counts only the lifetime id
     * toward Pro.
     */
    private val offer = listOf("com.melbenex.sub.weekly2", "com.melbenex.sub.monthly2", "com.melbenex.iap.lifetime2")

    private fun setUpBilling() {
        AppPreferences.init(context)
        BillingManager.instance = null
        val manager = BillingManager.getInstance()
        manager.lifetimeProductIds = listOf("com.melbenex.iap.lifetime2")
        BillingSetupTask(manager, context).run()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun tearDown() = BillingClient.setPurchasesForTest(null)

    @Test
    fun unpaidShowsNoProductsAndStopsLoading() {
        setUpBilling()
        val viewModel = PurchaseViewModel(context, offer)
        // Idling lets the model's billing calls answer before its state is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(viewModel.isPurchased.value)
        assertFalse(viewModel.isLoading.value)
        assertTrue(viewModel.products.value.isEmpty())
        assertTrue(BillingManager.getInstance().listeners.contains(viewModel))
        // Restore: loading while it asks, then the restore toast after at least a second.
        viewModel.startPurchase()
        assertTrue(viewModel.isLoading.value)
        shadowOf(Looper.getMainLooper()).idle()
        // The first idle runs what is already due; idleMainLooper then advances the clock by one
        // second, so the delayed end of loading and the toast both run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertFalse(viewModel.isLoading.value)
        assertEquals(context.getString(com.melbenex.restorephotosvideos.recoverdeleteddata.R.string.restore_purchase_success), ShadowToast.getTextOfLatestToast())
        assertFalse(viewModel.isPurchased.value)
    }

    @Test
    fun ownedLifetimeIsPurchased() {
        BillingClient.setPurchasesForTest(
            listOf(Purchase("""{"productId":"com.melbenex.iap.lifetime2","purchaseToken":"t1"}""", "sig"))
        )
        setUpBilling()
        val viewModel = PurchaseViewModel(context, offer)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(viewModel.isPurchased.value)
    }
}
