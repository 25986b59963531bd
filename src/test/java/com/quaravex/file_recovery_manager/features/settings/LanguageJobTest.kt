/*
 * Drives a language change end to end under Robolectric: the settings tab is opened from a main
 * screen that MainScreenRun started, the first row is tapped, and the picker activity is built
 * from the recorded start intent. After the second entry is picked and confirmed, the test checks
 * the saved language, the main screen's restart intent with its extra and task flags, the picker
 * finishing, and the locale of a main screen built from that intent.
 */
package com.quaravex.file_recovery_manager.features.settings

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.facebook.appevents.i_2
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.quaravex.file_recovery_manager.activities.MainActivity
import com.quaravex.file_recovery_manager.activities.SettingLanguageActivity
import com.quaravex.file_recovery_manager.features.settings.MainScreenRun.app
import com.quaravex.file_recovery_manager.features.settings.MainScreenRun.settle
import com.quaravex.file_recovery_manager.features.settings.MainScreenRun.shown
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Settings' Language row opens the language picker; the choice is saved and the main screen starts again. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class LanguageJobTest {
    @org.junit.After
    fun close() = MainScreenRun.closeAll()

    @Test
    fun choosingALanguageSavesItAndRestartsTheMainScreen() {
        val main = MainScreenRun.start()
        main.binding.bottomNav.selectedItemId = R.id.navigation_settings
        settle()
        // Empties the queue of recorded starts, so the next start read is the one the row makes.
        MainScreenRun.clearStarted()
        val rows = shown(main).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Position 0 is the language row; the !! throws if that row has no laid-out holder.
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        settle(500)
        val open = shadowOf(app).nextStartedActivity
        assertEquals(SettingLanguageActivity::class.java.name, open.component!!.className)

        // Building the picker from the recorded intent gives it whatever extras the row passed.
        val picker = Robolectric.buildActivity(SettingLanguageActivity::class.java, open).setup().get()
        settle()
        picker.binding.languageList.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val chosen = picker.adapter.currentSelection()!!
        picker.binding.doneBtn.performClick()
        // Runs 80 looper steps of 100 ms each, so the save and the restart can complete.
        settle(8000)
        assertEquals(chosen.language, i_2.f(app, false).language)
        var next = shadowOf(app).nextStartedActivity
        // Skips other recorded starts; if none is MainActivity, next ends null and the !! below
        // fails.
        while (next != null && next.component?.className != MainActivity::class.java.name) next = shadowOf(app).nextStartedActivity
        assertTrue(next!!.getBooleanExtra("extra_from_change_language", false))
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, next.flags and (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        assertTrue(picker.isFinishing)
        // The main screen started again shows its texts in the chosen language.
        val again = Robolectric.buildActivity(MainActivity::class.java, next).setup()
        settle()
        assertEquals(chosen.language, again.get().resources.configuration.locales[0].language)
        // This controller is not in MainScreenRun.started, so closeAll would not reach it and it
        // is torn down here.
        again.pause().stop().destroy()
    }
}
