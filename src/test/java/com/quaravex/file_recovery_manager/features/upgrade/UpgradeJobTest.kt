/*
 * Exercises the paths to the upgrade screen from a running main screen: the first-open prompt,
 * home's banner, settings' card leading to InAppPurchaseActivity, a cloud destination for unpaid
 * users, and the open-count trigger. Purchases are simulated by giving
 * BillingClient.setPurchasesForTest a lifetime purchase and querying through BillingManager. After
 * each test the purchase list and the manager's cached purchases are cleared and the main screens
 * closed, so later tests start unpaid. Navigation is checked through the NavHostFragment's current
 * destination, and activity starts through Robolectric's recorded intents.
 */
package com.quaravex.file_recovery_manager.features.upgrade

import android.os.Looper
import android.view.View
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import app.recovery.AppPreferences
import com.hk.draberex.ads.billing.BillingManager
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.quaravex.file_recovery_manager.features.home.HomeFragment
import com.quaravex.file_recovery_manager.features.settings.InAppPurchaseActivity
import com.quaravex.file_recovery_manager.features.settings.MainScreenRun
import com.quaravex.file_recovery_manager.features.settings.MainScreenRun.settle
import com.quaravex.file_recovery_manager.features.settings.MainScreenRun.shown
import com.quaravex.file_recovery_manager.features.settings.SettingsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The upgrade screen from the places of the main screen that open it; Pro users are not asked. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class UpgradeJobTest {
    @After
    fun unpaid() {
        MainScreenRun.closeAll()
        BillingClient.setPurchasesForTest(null)
        // The billing connection may be closed by now: clear what the purchase query had kept.
        BillingManager.getInstance().inAppPurchasesData.value = ArrayList()
        // Runs pending main-looper work, such as observers of the emptied purchase list, before
        // the next test starts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun firstOpenHomeBannerAndSettingsCardOpenTheUpgradeScreenAndClosingItUnlocksNothing() {
        // firstOpenDone = false leaves app_first_open unset, so the unpaid first-open prompt is
        // expected as the start destination.
        val main = MainScreenRun.start(firstOpenDone = false)
        val nav = MainScreenRun.host(main).navController
        // First open of an unpaid user: the upgrade screen comes up by itself; close returns home.
        assertEquals(R.id.upgradeProFragment, nav.currentDestination!!.id)
        (shown(main) as UpgradeProFragment).binding.btnClose.performClick()
        settle()
        assertEquals(R.id.homeFragment, nav.currentDestination!!.id)
        // Home's pro banner.
        (shown(main) as HomeFragment).binding.image.performClick()
        settle()
        assertEquals(R.id.upgradeProFragment, nav.currentDestination!!.id)
        nav.popBackStack()
        settle()
        // Settings' upgrade card: the purchase screen as an activity of its own.
        main.binding.bottomNav.selectedItemId = R.id.navigation_settings
        settle()
        // Empties the queued starts, so nextStartedActivity returns the start the card makes.
        MainScreenRun.clearStarted()
        (shown(main) as SettingsFragment).binding.includedBar.root.performClick()
        val buyIntent = shadowOf(MainScreenRun.app).nextStartedActivity
        assertEquals(InAppPurchaseActivity::class.java.name, buyIntent.component!!.className)
        assertTrue(main.hasPendingAction)
        // The purchase screen closed unpaid: back home, Cloud storage -> Dropbox still asks to upgrade.
        val mainRun = MainScreenRun.started.last().pause()
        val buy = Robolectric.buildActivity(InAppPurchaseActivity::class.java, buyIntent).setup()
        mainRun.stop()
        settle()
        // The upgrade fragment sits inside the activity's own navigation host, two fragment
        // managers down.
        val upgrade = buy.get().supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment as UpgradeProFragment
        // Unpaid, no prices from the stand-in: the screen says so, and no line tells of overwritten files.
        val shownWith = { text: String -> ArrayList<View>().also { upgrade.requireView().findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) } }
        // findViewsWithText matches a case-insensitive substring over the whole view tree, so this
        // checks that tvCannotRetrieve is the only view with that text.
        assertEquals(listOf<View>(upgrade.binding.tvCannotRetrieve), shownWith("Prices could not be retrieved"))
        assertTrue(shownWith("overwritten").isEmpty())
        upgrade.binding.btnClose.performClick()
        settle()
        assertTrue(buy.get().isFinishing)
        // The main screen is resumed before the purchase activity is stopped and destroyed, the
        // order of a return from it.
        buy.pause(); mainRun.restart().resume(); buy.stop().destroy()
        main.binding.bottomNav.selectedItemId = R.id.navigation_recovery
        settle()
        val home = (shown(main) as HomeFragment).binding.recycler
        (0 until home.adapter!!.itemCount).first { i ->
            home.scrollToPosition(i); home.measure(0, 0); home.layout(0, 0, 1080, 2000)
            val row = home.findViewHolderForAdapterPosition(i)?.itemView
            // The && chain clicks only the row that shows the cloud storage text; first stops at
            // that index and throws if no row matches.
            row != null && ArrayList<View>().also { row.findViewsWithText(it, main.getString(R.string.cloud_storage), View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty() && row.performClick()
        }
        settle()
        shown(main).requireView().findViewById<View>(R.id.rl_dropbox).performClick()
        settle()
        assertEquals(R.id.upgradeProFragment, nav.currentDestination!!.id)
    }

    @Test
    fun theUpgradeScreenComesBackEveryCounterAppOpenOpens() {
        // Remote counter_app_open defaults to 2: the first counted open stays home, the second brings the upgrade screen.
        val first = MainScreenRun.start()
        assertEquals(R.id.homeFragment, MainScreenRun.host(first).navController.currentDestination!!.id)
        MainScreenRun.closeAll()
        // keepOpenCount = true keeps the count from the first start instead of resetting it to 0.
        val second = MainScreenRun.start(keepOpenCount = true)
        assertEquals(R.id.upgradeProFragment, MainScreenRun.host(second).navController.currentDestination!!.id)
        // The count is expected back at 0 once the upgrade screen has been shown.
        assertEquals(0L, AppPreferences.getInstance().preferences.getLong("app_open_times", -1))
    }

    @Test
    fun aPurchaseHidesTheHomeProBanner() {
        val main = MainScreenRun.start()
        val home = shown(main) as HomeFragment
        assertEquals(View.VISIBLE, home.binding.image.visibility)
        buyLifetime()
        // Polls until the banner's visibility changes, because the purchase update may arrive
        // through background work.
        MainScreenRun.waitFor { home.binding.image.visibility == View.GONE }
        assertEquals(View.GONE, home.binding.image.visibility)
    }

    fun buyLifetime() {
        BillingClient.setPurchasesForTest(
            listOf(Purchase("""{"productId":"com.melbenex.iap.lifetime2","purchaseToken":"t1","acknowledged":true}""", "sig"))
        )
        // The purchase query needs a ready billing connection; waitFor gives up after 200 tries
        // and then continues anyway.
        MainScreenRun.waitFor { BillingManager.getInstance().billingClient?.isReady() == true }
        BillingManager.getInstance().queryInAppPurchases(null)
        // Runs the main-looper work that delivers the query's result.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun proUserGetsNoUpgradePromptOrCard() {
        // Buying before the start means the main screen starts already Pro, so neither the
        // first-open prompt nor the card should appear.
        buyLifetime()
        assertTrue(BillingManager.getInstance().hasOwnedProducts())
        val main = MainScreenRun.start(firstOpenDone = false)
        assertEquals(R.id.homeFragment, MainScreenRun.host(main).navController.currentDestination!!.id)
        main.binding.bottomNav.selectedItemId = R.id.navigation_settings
        settle()
        assertEquals(View.GONE, (shown(main) as SettingsFragment).binding.includedBar.root.visibility)
    }
}
