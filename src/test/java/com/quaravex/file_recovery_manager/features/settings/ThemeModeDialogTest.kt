package com.quaravex.file_recovery_manager.features.settings

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import app.recovery.AppPreferences
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J19 theme: the appearance picker saves theme.appearance and applies the night mode. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ThemeModeDialogTest {
    @org.junit.After
    fun resetNightMode() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    @Test
    fun darkIsSavedAndApplied() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_FileRecovery)
        val activity = controller.setup().get()
        val prefs = AppPreferences.init(activity)
        var updated = false
        val dialog = ThemeModeDialog(activity, activity) { updated = true }
        dialog.show()
        shadowOf(Looper.getMainLooper()).idle()
        dialog.findViewById<android.view.View>(R.id.ll_dark_mode).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(updated)
        assertFalse(dialog.isShowing)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, prefs.getThemeAppearance())
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        controller.pause().stop().destroy()
    }

    @Test
    fun dialogFragmentSavesLight() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_FileRecovery)
        val activity = controller.setup().get()
        val prefs = AppPreferences.init(activity)
        val fragment = app.dialogs.ThemeModeDialogFragment()
        fragment.show(activity.supportFragmentManager, "AppearanceDialogFragment")
        shadowOf(Looper.getMainLooper()).idle()
        fragment.requireView().findViewById<android.view.View>(R.id.ll_light_mode).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, prefs.getThemeAppearance())
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        controller.pause().stop().destroy()
    }
}
