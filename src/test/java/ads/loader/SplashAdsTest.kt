package ads.loader

import android.os.Looper
import android.widget.FrameLayout
import app.ads4.AdsUtils
import app.manager.AdManager
import app.recovery.AppPreferences
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.google.android.gms.ads.MobileAds
import com.hk.draberex.ads.billing.BillingManager
import com.hk.draberex.ads.billing.BillingSetupTask
import com.hk.draberex.ads.provider.splash.BaseSplashActivity
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The app's ad set-up as the app starts it (BaseApplication), over the stand-in ad SDK. */
class AdsTestApp : BaseApplication()

/** A splash on BaseSplashActivity that records where it moved on to. */
class TestSplash : BaseSplashActivity() {
    var movedOn: String? = null
    override fun initLayout() = setContentView(FrameLayout(this))
    override fun navigateToMainAfterSkip() { movedOn = "main" }
    override fun navigateToMain() { movedOn = "start pages" }
}

/**
 * The application's onCreate fills AdManager; the splash fetches remote config, asks
 * consent, starts the ads SDK, loads and shows its interstitial, then moves on; a failed load takes
 * the failure branch and the splash still moves on. Between screens, premium turns the
 * interstitial off.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AdsTestApp::class)
class SplashAdsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** Unpaid to begin with, whatever an earlier test class left in the billing singleton. */
    @Before
    fun unpaid() {
        BillingClient.setPurchasesForTest(null)
        BillingManager.getInstance().inAppPurchasesData.value = ArrayList()
        BillingManager.getInstance().subsPurchasesData.value = ArrayList()
    }

    @After
    fun tearDown() {
        MobileAds.setFailLoadsForTest(false)
        BillingClient.setPurchasesForTest(null)
    }

    /** What the manifest's androidx.startup provider does on a device (Robolectric starts no manifest providers). */
    private fun startProcessLifecycle() {
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java, app.packageName + ".androidx-startup")
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun runSplash(): TestSplash {
        startProcessLifecycle()
        val splash = Robolectric.buildActivity(TestSplash::class.java).setup().get()
        repeat(400) {
            if (splash.movedOn != null) return splash
            idle(100)
            Thread.sleep(2)
        }
        return splash
    }

    @Test
    fun applicationSetUpFillsAdManager() {
        assertTrue(app is AdsTestApp)
        val ads = AdManager.getInstance()
        assertNotNull(ads.openAdsManager)
        assertNotNull(ads.getSlot("native_splash"))
        assertNotNull(ads.getNativeFullManager())
        assertNotNull((app as AdsTestApp).locale)
    }

    @Test
    fun splashShowsItsInterstitialThenMovesOn() {
        val splash = runSplash()
        // First run: the start pages come next, after the splash interstitial was shown.
        assertEquals("start pages", splash.movedOn)
        assertTrue(AdManager.getInstance().interShowManager.lastShownTime > 0)
    }

    @Test
    fun failedLoadStillMovesOn() {
        MobileAds.setFailLoadsForTest(true)
        val splash = runSplash()
        assertEquals("start pages", splash.movedOn)
        assertEquals(0L, AdManager.getInstance().interShowManager.lastShownTime)
    }

    @Test
    fun premiumSkipsTheInterstitialBetweenScreens() {
        startProcessLifecycle()
        AppPreferences.init(app)
        BillingClient.setPurchasesForTest(
            listOf(Purchase("""{"productId":"com.melbenex.iap.lifetime2","purchaseToken":"t1","acknowledged":true}""", "sig"))
        )
        BillingManager.instance = null
        val billing = BillingManager.getInstance()
        billing.lifetimeProductIds = listOf("com.melbenex.iap.lifetime2")
        billing.lifetimeProductKey = "pro_life_time_id"
        BillingSetupTask(billing, app).run()
        idle(100)
        assertTrue(AdManager.getInstance().adsPolicy.isPremium())

        val activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        val inter = AdManager.getInstance().getInterLoadManager()
        inter.forceLoadInter(null)
        idle(500)
        assertNotNull("an interstitial is loaded and could show", inter.ad)
        var done = false
        AdsUtils.showInterThen(inter, activity, "home", "test") { done = true }
        idle(2000)
        assertTrue("premium goes on at once", done)
        assertEquals(0L, inter.lastShownTime)
        assertNotNull("it was not shown", inter.ad)
    }

    @Test
    fun returningToTheAppShowsTheResumeAd() {
        startProcessLifecycle()
        // The process lifecycle as the device moves it (here set directly: Robolectric keeps
        // ProcessLifecycleOwner from an earlier test's application).
        val process = androidx.lifecycle.ProcessLifecycleOwner.get().lifecycle as androidx.lifecycle.LifecycleRegistry
        val screen = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup()
        idle(500)
        val resume = AdManager.getInstance().resumeAdsManager
        assertNotNull("the app-open ad is preloaded on resume", resume.resumeAd)
        screen.pause().stop()
        process.currentState = androidx.lifecycle.Lifecycle.State.CREATED
        idle(1000)
        screen.start()
        process.currentState = androidx.lifecycle.Lifecycle.State.STARTED
        screen.resume()
        idle(1000)
        assertTrue("shown on return", resume.lastShown > 0)
    }
}
