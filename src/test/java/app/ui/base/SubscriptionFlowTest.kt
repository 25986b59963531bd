/*
 * Checks the Pro flag flow that AdsHelper.observePurchases builds from a BillingManager, with and
 * without an owned lifetime product. start resets the BillingManager singleton, sets the lifetime
 * product ids and key, runs BillingSetupTask and idles the main looper so setup finishes first.
 * firstOf then collects the flow's first value on the main dispatcher while pumping the looper.
 */
package app.ui.base

import android.os.Looper
import app.core.di.AdsHelper
import app.recovery.AppPreferences
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.hk.draberex.ads.billing.BillingManager
import com.hk.draberex.ads.billing.BillingSetupTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The view models' Pro flow (AdsHelper.observePurchases): unpaid by default, Pro once a counted product is owned. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SubscriptionFlowTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun start(): BillingManager {
        AppPreferences.init(context)
        BillingManager.instance = null
        val manager = BillingManager.getInstance()
        manager.lifetimeProductIds = listOf("com.melbenex.iap.lifetime2")
        manager.lifetimeProductKey = "pro_life_time_id"
        BillingSetupTask(manager, context).run()
        shadowOf(Looper.getMainLooper()).idle()
        return manager
    }

    /** The first value of the flow: LiveData is observed on the main looper, so it is idled until the value arrives. */
    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    private fun firstOf(flow: Flow<Boolean>): Boolean? {
        var result: Boolean? = null
        // Dispatchers.Main.immediate starts collecting right away; result stays null until first()
        // returns.
        val job = GlobalScope.launch(Dispatchers.Main.immediate) { result = flow.first() }
        // Gives up after ten seconds of wall time and returns null, which fails the assertEquals
        // against either true or false.
        val deadline = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Cancels the collector in case no value arrived, so it does not outlive the test.
        job.cancel()
        return result
    }

    @After
    fun tearDown() = BillingClient.setPurchasesForTest(null)

    @Test
    fun unpaidIsNotPro() {
        val manager = start()
        assertEquals(false, firstOf(AdsHelper.observePurchases(manager)))
    }

    @Test
    fun ownedLifetimeIsPro() {
        // An acknowledged purchase of the counted lifetime id, set before start so that setup's
        // purchase query already returns it.
        BillingClient.setPurchasesForTest(
            listOf(Purchase("""{"productId":"com.melbenex.iap.lifetime2","purchaseToken":"t1","acknowledged":true}""", "sig"))
        )
        val manager = start()
        assertEquals(true, manager.hasOwnedProducts())
        assertEquals(true, firstOf(AdsHelper.observePurchases(manager)))
    }
}
