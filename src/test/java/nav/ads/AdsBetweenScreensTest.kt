package nav.ads

import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import app.manager.AdManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.hk.draberex.ads.billing.BillingManager
import com.hk.draberex.ads.billing.BillingSetupTask
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Ads between screens through the program (MyApplication, MainActivity, its home screen): a move between screens
 * (safeNavigateIdWithAds) shows the interstitial, then navigates; a Pro user moves without one;
 * coming back to the foreground shows the resume ad and logs its ad_show; Your files shows its native.
 */
@RunWith(RobolectricTestRunner::class)
class AdsBetweenScreensTest {
    private val inter get() = AdManager.getInstance().getInterLoadManager()

    @After
    fun tearDown() {
        BillingClient.setPurchasesForTest(null)
        // A fresh billing manager: later tests (one JVM) see an unpaid user.
        BillingManager.instance = null
        FirebaseAnalytics.setListenerForTest(null)
    }

    /**
     * Opens the messages tile, comes back, opens it again. Without the splash (which preloads it)
     * the first move finds no interstitial and starts its load; the second move shows it.
     */
    private fun moveTwice(screen: MainScreen): Int? {
        assertEquals(R.id.notificationTutorialFragment, screen.tapTile(5))
        screen.nav.popBackStack()
        screen.idle(1000)
        screen.closePaywall()
        // A screen takes one move a second (BaseAdsFragment's interval, in real time).
        Thread.sleep(1100)
        return screen.tapTile(5)
    }

    @Test
    fun aMoveShowsTheInterstitialThenNavigates() {
        val screen = MainScreen()
        val before = inter.lastShownTime
        assertEquals(R.id.notificationTutorialFragment, moveTwice(screen))
        assertTrue("interstitial shown", inter.lastShownTime > before)
    }

    /** Ads inside screens: the remote flag base_ads_disable_native_small_home_scr takes the home grid's native row out. */
    @Test
    fun aRemoteFlagTurnsTheHomeNativeOff() {
        val config = app.manager.ConfigManager.getInstance()
        val defaults = config.defaults
        try {
            assertTrue(MainScreen().homeRows().any { it is app.model.AdRow })
            config.defaults = defaults + ("base_ads_disable_native_small_home_scr" to true)
            assertTrue(MainScreen().homeRows().none { it is app.model.AdRow })
        } finally {
            config.defaults = defaults
        }
    }

    @Test
    fun aProUserMovesWithoutInterstitial() {
        BillingClient.setPurchasesForTest(listOf(Purchase("""{"productId":"com.melbenex.iap.lifetime2","purchaseToken":"t1","acknowledged":true}""", "sig")))
        BillingSetupTask(BillingManager.getInstance(), RuntimeEnvironment.getApplication()).run()
        val screen = MainScreen()
        val before = inter.lastShownTime
        assertEquals(R.id.notificationTutorialFragment, moveTwice(screen))
        assertEquals(before, inter.lastShownTime)
    }

    @Test
    fun returningToTheForegroundShowsTheResumeAd() {
        val screen = MainScreen()
        val events = mutableListOf<Pair<String, android.os.Bundle>>()
        FirebaseAnalytics.setListenerForTest { name, params -> events += name to params }
        val resume = AdManager.getInstance().resumeAdsManager
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        screen.main.pause().stop()
        process.currentState = Lifecycle.State.CREATED
        screen.idle(1000)
        screen.main.start()
        process.currentState = Lifecycle.State.STARTED
        screen.main.resume()
        screen.idle(1000)
        assertTrue("shown on return", resume.lastShown > 0)
        val shown = events.single { it.first == "ad_show" && it.second.getString("screen_name") == "resume" }.second
        assertEquals("app_open", shown.getString("ad_format"))
        assertEquals("ca-app-pub-0000000000000000/0000000005", shown.getString("ad_unit_id"))
        screen.main.pause().stop().destroy()
    }

    /** Your files, unpaid: the native it loads shows in ads_frame_your_file. */
    @Test
    fun yourFilesShowsItsNativeAd() {
        val screen = MainScreen()
        screen.main.get().findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.navigation_your_files
        screen.idle(3000)
        val frame = screen.main.get().findViewById<FrameLayout>(R.id.ads_frame_your_file)
        assertTrue("the stand-in's ad shown", frame.findViewById<FrameLayout>(R.id.fl_adplaceholder).getChildAt(0).let { it is NativeAdView && it.isShown })
    }
}
