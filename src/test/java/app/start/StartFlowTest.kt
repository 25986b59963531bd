package app.start

import androidx.recyclerview.widget.RecyclerView
import app.model.AdRow
import app.model.HeaderItem
import app.model.ModelItem
import app.ui.adapter.AdsListAdapter
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.facebook.appevents.i_2
import com.hk.draberex.ads.billing.BillingManager
import com.hk.draberex.ads.billing.BillingSetupTask
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The start's rules, through the real start (MyApplication, SplashActivity, MainActivity): the
 * upgrade prompt on the first open, the home grid's ad slot for an unpaid user, neither for a Pro user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp")
class StartFlowTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun unpaid() {
        BillingClient.setPurchasesForTest(null)
        BillingSetupTask(BillingManager.getInstance(), app).run()
    }

    /** Starts the app from the launcher as a user who went through the start pages before. */
    private fun open(): Launcher = Launcher().apply { start() }

    private fun homeRows(l: Launcher) =
        (l.current!!.findViewById<RecyclerView>(R.id.recyclerView).adapter as AdsListAdapter).currentList

    @Test
    fun unpaidUserGetsTheUpgradeOnFirstOpenOnlyAndAnAdSlotInTheGrid() {
        i_2.w(app)
        val first = open()
        assertTrue(first.screen(), first.screen().endsWith("UpgradeProFragment"))
        (first.current as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        first.settle()
        assertTrue(first.screen().endsWith("HomeFragment"))
        // Ten rows and one ad row, placed before the "Other features" header.
        val rows = homeRows(first)
        assertEquals(11, rows.size)
        assertEquals(AdRow(0), rows[7])
        assertEquals(ModelItem(HeaderItem(name = app.getString(R.string.other_features))), rows[8])

        // A later open goes straight to the grid.
        assertTrue(open().screen().endsWith("HomeFragment"))
    }

    @Test
    fun proUserIsNeitherPromptedNorShownAds() {
        BillingClient.setPurchasesForTest(
            listOf(Purchase("""{"productId":"com.melbenex.iap.lifetime2","purchaseToken":"t1","acknowledged":true}""", "sig"))
        )
        BillingSetupTask(BillingManager.getInstance(), app).run()
        i_2.w(app)
        val l = open()
        assertTrue(BillingManager.getInstance().hasOwnedProducts())
        assertEquals(listOf("SplashActivity", "MainActivity"), l.shown)
        assertTrue(l.screen(), l.screen().endsWith("HomeFragment"))
        assertTrue(homeRows(l).none { it is AdRow })
        assertEquals(10, homeRows(l).size)
    }
}
