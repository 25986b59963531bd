/*
 * Checks the upgrade screen on its own, without the app's start-up, because the Config swaps in a
 * plain Application. The test sets up preferences, the resume-ads manager and a fresh
 * BillingManager by hand and runs its setup task, then builds InAppPurchaseActivity and finds its
 * UpgradeProFragment. With no product described, the error view and the retry button must show,
 * nothing counts as owned, and close finishes the activity.
 */
package com.quaravex.file_recovery_manager.features.upgrade

import android.os.Looper
import android.view.View
import app.recovery.AppPreferences
import com.android.billingclient.api.BillingClient
import com.hk.draberex.ads.billing.BillingManager
import com.hk.draberex.ads.billing.BillingSetupTask
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.quaravex.file_recovery_manager.features.settings.InAppPurchaseActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The upgrade screen opened from settings' card, over the unpaid billing stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UpgradeScreenTest {
    /**
     * Clears the simulated purchases, so later tests in the same JVM see none.
     */
    @After
    fun tearDown() = BillingClient.setPurchasesForTest(null)

    @Test
    fun noProductsShowsRetryAndCloseFinishes() {
        val context = RuntimeEnvironment.getApplication()
        AppPreferences.init(context)
        // What the application's start sets up for ads (the screen pauses resume ads while shown).
        app.manager.AdManager.getInstance().resumeAdsManager = app.ads3.ResumeAdsManager()
        // With the shared instance dropped, getInstance below builds a new manager, free of
        // purchases from earlier tests.
        BillingManager.instance = null
        val manager = BillingManager.getInstance()
        manager.lifetimeProductIds = listOf("com.melbenex.iap.lifetime2")
        // Calls run directly, so the connection setup happens now; the idle after it delivers
        // main-looper callbacks.
        BillingSetupTask(manager, context).run()
        shadowOf(Looper.getMainLooper()).idle()

        val controller = Robolectric.buildActivity(InAppPurchaseActivity::class.java)
        // The theme is set before setup, so it is in place when onCreate inflates the screen.
        controller.get().setTheme(R.style.Theme_FileRecovery)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails if the host holds no UpgradeProFragment or more than one.
        val fragment = activity.supportFragmentManager.fragments.first()
            .childFragmentManager.fragments.filterIsInstance<UpgradeProFragment>().single()
        shadowOf(Looper.getMainLooper()).idle()
        // The stand-in describes no product: the "cannot retrieve" text and a retry button.
        assertEquals(View.VISIBLE, fragment.binding.errorView.visibility)
        assertEquals(activity.getString(R.string.retry), fragment.binding.btnTry.text.toString())
        assertFalse(fragment.viewModel.isPurchased.value)
        assertFalse(manager.hasOwnedProducts())
        // Close: the upgrade screen pops and the activity finishes.
        fragment.binding.btnClose.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        // Tears the activity down so it does not outlive the test.
        controller.pause().stop().destroy()
    }
}
