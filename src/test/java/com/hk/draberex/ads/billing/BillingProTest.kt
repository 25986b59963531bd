/*
 * Checks BillingManager directly after BillingSetupTask has connected. By default it reports
 * connected and owns nothing, and launching a purchase returns -1 and leaves nothing owned. A
 * purchase of the counted lifetime id makes it Pro, and a later query that returns only an
 * uncounted subscription takes Pro away. start resets the singleton, sets the lifetime ids and
 * key, and idles the main looper so setup finishes before each check.
 */
package com.hk.draberex.ads.billing

import android.os.Looper
import app.recovery.AppPreferences
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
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

/** Billing starts against the stand-in, answers unpaid, and only the test's own purchase makes Pro. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BillingProTest {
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

    @After
    fun tearDown() = BillingClient.setPurchasesForTest(null)

    @Test
    fun unpaidByDefault() {
        val manager = start()
        assertEquals(true, manager.connectedState.value)
        assertFalse(manager.hasOwnedProducts())
        // A purchase flow ends cancelled: nothing is owned afterwards.
        assertEquals(-1, manager.launchInAppBilling(org.robolectric.Robolectric.buildActivity(android.app.Activity::class.java).setup().get(), "com.melbenex.iap.lifetime2"))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(manager.hasOwnedProducts())
    }

    @Test
    fun testPurchaseMakesPro() {
        BillingClient.setPurchasesForTest(
            listOf(Purchase("""{"productId":"com.melbenex.iap.lifetime2","purchaseToken":"t1","acknowledged":true}""", "sig"))
        )
        val manager = start()
        assertTrue(manager.hasOwnedProducts())
        // A subscription the app does not count as lifetime pro does not unlock.
        BillingClient.setPurchasesForTest(
            listOf(Purchase("""{"productId":"other.product","purchaseToken":"t2","productType":"subs"}""", "sig"))
        )
        manager.queryInAppPurchases(null)
        manager.querySubsPurchases(null)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(manager.hasOwnedProducts())
    }

    @Test
    fun initListenersHearSetup() {
        val manager = start()
        var heard = -2
        // The listener is added after setup has already finished and still hears 0 once the looper
        // idles; heard starts at -2 so an unheard listener fails the check.
        manager.addInitListener { heard = it }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, heard)
    }
}
