package app.start

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.appevents.i_2
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Ignore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The start, from the launcher activity: first run through onboarding, later runs straight to main. */
@Ignore("until SplashActivity's chain (ads, DI view models, start screens) is in the build")
@RunWith(RobolectricTestRunner::class)
class StartFlowTest {
    @Test
    fun firstRunGoesThroughOnboardingToTheHomeGrid() {
        val run = Launcher()
        var screen = run.start()
        screen.findViewById<RecyclerView>(R.id.language_list).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        screen.findViewById<TextView>(R.id.done_btn).performClick()
        screen = run.settle()
        while (screen.javaClass.simpleName == "StartPageActivity") {
            screen.findViewById<TextView>(R.id.nextBtn).performClick()
            screen = run.settle()
        }
        if (screen.javaClass.simpleName == "ActionPageActivity") {
            screen.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            run.settle()
            screen.findViewById<TextView>(R.id.btn_next).performClick()
            screen = run.settle()
        }
        // The first open puts the upgrade offer over home; back returns to the grid.
        if (!run.screen().endsWith("HomeFragment")) {
            (screen as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
            run.settle()
        }
        assertEquals(listOf("SplashActivity", "LanguageActivity", "StartPageActivity"), run.shown.take(3))
        assertEquals("MainActivity", run.shown.last())
        assertTrue(run.screen(), run.screen().contains("HomeFragment"))
        assertTrue(screen.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount >= 9)
    }

    @Test
    fun laterRunGoesFromSplashToMain() {
        i_2.w(RuntimeEnvironment.getApplication())
        val run = Launcher()
        run.start()
        assertEquals(listOf("SplashActivity", "MainActivity"), run.shown)
    }
}
