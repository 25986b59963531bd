package app.start

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads4.LanguageItem
import app.model.ActionItem
import app.model.AdRow
import app.model.FeatureItem
import app.model.HeaderItem
import app.model.ModelItem
import app.onboarding.config.ButtonUiConfig
import app.onboarding.config.LanguageUiConfig
import app.onboarding.config.SelectableUiConfig
import app.onboarding.config.TextStyle
import app.ui.adapter.AdsListAdapter
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import kotlinx.coroutines.runBlocking
import languagescreen.LanguageAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The parts of the start that are in the build so far: the home grid's list (J05) and the first-run
 * language list (J03). The whole flow from the launcher (first run: splash, language, start pages,
 * action page, home; later runs: splash, home) is run by StartProgram once SplashActivity's chain
 * (the screens batch: BackPressHandler/DispatchingCallback with their screens) is in the build.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "w411dp-h891dp-xxhdpi")
class StartFlowTest {
    private fun host(): FragmentActivity {
        // What MyApplication.onCreate does first (the grid reads the Pro state through the prefs).
        app.recovery.AppPreferences.init(org.robolectric.RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.Theme_FileRecovery)
        return activity
    }

    /** HomeFragment's rows, in its order. */
    private fun homeRows() = listOf(
        ActionItem(title = "Scan all files", des = "All existing files", icon = R.drawable.ic_allfile),
        FeatureItem(id = 1, name = "Photos", icon = R.drawable.ic_image),
        FeatureItem(id = 2, name = "Videos", icon = R.drawable.ic_video),
        FeatureItem(id = 3, name = "Audios", icon = R.drawable.ic_audio),
        FeatureItem(id = 4, name = "Documents", icon = R.drawable.ic_document),
        FeatureItem(id = 5, name = "Messages", icon = R.drawable.ic_message),
        FeatureItem(id = 6, name = "Contacts", icon = R.drawable.ic_contact),
        HeaderItem(name = "Other features"),
        ActionItem(title = "Backup", des = "Back up your files", icon = R.drawable.ic_backup, pro = true),
        ActionItem(title = "Cloud storage", des = "Google Drive", icon = R.drawable.ic_backup_cloud, pro = true),
    )

    private fun settle() {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun homeGridListsTheScannersWithOneAdSlotBeforeOtherFeatures() {
        com.android.billingclient.api.BillingClient.setPurchasesForTest(null)
        val activity = host()
        val clicked = mutableListOf<Any>()
        val adapter = AdsListAdapter(activity, "home_scr", true) { clicked += it }
        val grid = RecyclerView(activity).apply { layoutManager = GridLayoutManager(activity, 2); this.adapter = adapter }
        activity.setContentView(grid)
        runBlocking { adapter.submitItems(homeRows()) }
        settle()

        assertEquals(2, adapter.getItemViewType(0))
        assertEquals(1, adapter.getItemViewType(1))
        if (com.hk.draberex.ads.billing.BillingManager.getInstance().hasOwnedProducts()) {
            // A Pro user (a purchase left by an earlier test in this JVM) gets the rows only.
            assertEquals(10, adapter.itemCount)
            assertTrue(adapter.currentList.none { it is AdRow })
        } else {
            // Unpaid, ads on: the ten rows plus one ad row, placed before the section header.
            assertEquals(11, adapter.itemCount)
            assertEquals(AdRow(0), adapter.currentList[7])
            assertEquals(ModelItem(HeaderItem(name = "Other features")), adapter.currentList[8])
            assertEquals(0, adapter.getItemViewType(8))
            assertTrue(adapter.getItemViewType(7) >= 1_000_000)
        }

        // A scanner tile reports its item when tapped.
        grid.measure(1080, 1920)
        grid.layout(0, 0, 1080, 1920)
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(FeatureItem(id = 1, name = "Photos", icon = R.drawable.ic_image), clicked.single())
    }

    @Test
    fun homeGridWithoutAdsKeepsOnlyTheRows() {
        val activity = host()
        val adapter = AdsListAdapter(activity, "choose_file", false) {}
        runBlocking { adapter.submitItems(homeRows()) }
        settle()
        assertEquals(10, adapter.itemCount)
        assertTrue(adapter.currentList.none { it is AdRow })
    }

    @Test
    fun languageListSelectsTheTappedLanguage() {
        val style = TextStyle(R.color.primary)
        val button = SelectableUiConfig(ButtonUiConfig(style, null))
        val config = LanguageUiConfig(
            listOf(LanguageItem("en", "US", 0, "English"), LanguageItem("vi", "VN", 0, "Tiếng Việt")),
            null, true, button, button, style, -1, -1f, "Language", "Done", "start-language", "btn_done",
        )
        val picked = mutableListOf<LanguageItem>()
        val adapter = LanguageAdapter(config) { picked += it }
        adapter.select(config.languageItems[1])
        assertEquals(1, adapter.position)
        assertEquals("vi", adapter.selectedLanguage()!!.language)
    }
}
