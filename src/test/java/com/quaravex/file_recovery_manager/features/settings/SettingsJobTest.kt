package com.quaravex.file_recovery_manager.features.settings

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import app.rating.RateAppDialog
import app.recovery.AppPreferences
import com.google.android.material.button.MaterialButton
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.quaravex.file_recovery_manager.activities.MainActivity
import com.quaravex.file_recovery_manager.features.settings.MainScreenRun.app
import com.quaravex.file_recovery_manager.features.settings.MainScreenRun.settle
import com.quaravex.file_recovery_manager.features.settings.MainScreenRun.shown
import com.quaravex.file_recovery_manager.utilities.custom.CustomRatingBar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The settings screen opened from the main screen's bottom navigation; each row's action. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class SettingsJobTest {
    lateinit var activity: MainActivity

    /** Taps the settings row at [position] (display order: language, theme, share, rate, feedback, terms, privacy, version). */
    fun tapRow(position: Int) {
        val list = shown(activity).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        settle(500)
    }

    fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    @Before
    fun openSettings() {
        // Main screens earlier test classes left open would be recreated by the theme change, on a looper reset since.
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.get(null) as MutableCollection<*>).clear()
        activity = MainScreenRun.start()
        activity.binding.bottomNav.selectedItemId = R.id.navigation_settings
        settle()
        MainScreenRun.clearStarted()
    }

    @After
    fun close() {
        MainScreenRun.closeAll()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    @Test
    fun rowsStartTheirActions() {
        assertTrue(shown(activity) is SettingsFragment)
        // Version: the last row shows the version text instead of an arrow.
        val version = shown(activity).requireView().findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(7)!!.itemView
        assertEquals("1.0.5", version.findViewById<android.widget.TextView>(R.id.tv_app_version).text.toString())
        assertEquals(android.view.View.GONE, version.findViewById<android.view.View>(R.id.ivArrow).visibility)
        // Share: the system chooser around a text with the store link.
        tapRow(2)
        val share = nextStarted()!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=" + app.packageName))
        // Feedback: an e-mail to the support address.
        tapRow(4)
        assertEquals("mailto:" + app.getString(R.string.support_email), nextStarted()!!.dataString)
        // Terms and privacy open their pages in a browser.
        val browser = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } }
        val pages = listOf("https://policies.example/file_recovery/terms-of-user.html", "https://policies.example/file_recovery/privacy-policy.html")
        pages.forEach { shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(it)), browser) }
        tapRow(5)
        assertEquals(pages[0], nextStarted()!!.dataString)
        tapRow(6)
        assertEquals(pages[1], nextStarted()!!.dataString)
        // Theme: the appearance picker; dark is saved and applied.
        tapRow(1)
        val picker = shown(activity).childFragmentManager.findFragmentByTag("AppearanceDialogFragment")!!
        picker.requireView().findViewById<android.view.View>(R.id.ll_dark_mode).performClick()
        settle(500)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppPreferences.getInstance().getThemeAppearance())
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    /** Opens the rate dialog from its row, picks [stars] and presses its button; returns what was started. */
    fun rate(stars: Int): Intent? {
        tapRow(3)
        val dialog = shown(activity).parentFragmentManager.findFragmentByTag("RateAppDialog") as RateAppDialog
        val view = dialog.requireView()
        if (stars > 0) view.findViewById<CustomRatingBar>(R.id.ratingBar).getChildAt(stars - 1).performClick()
        view.findViewById<MaterialButton>(R.id.btnRate).performClick()
        settle(500)
        return nextStarted()
    }

    @Test
    fun threeStarsOrFewerAskForFeedbackMoreOpenTheStore() {
        assertEquals(Intent.ACTION_SENDTO, rate(3)!!.action)
        assertEquals("market", rate(4)!!.data!!.scheme)
        // No star picked: the button does nothing.
        assertNull(rate(0))
    }

    @Test
    fun theRateDialogShowsItsStars() {
        tapRow(3)
        val dialog = shown(activity).parentFragmentManager.findFragmentByTag("RateAppDialog") as RateAppDialog
        val bar = dialog.requireView().findViewById<CustomRatingBar>(R.id.ratingBar)
        assertNotNull(((bar.getChildAt(0) as android.widget.FrameLayout).getChildAt(0) as android.widget.ImageView).drawable)
    }
}
