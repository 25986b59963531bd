package app.backup

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.quaravex.file_recovery_manager.activities.MainActivity
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** MainActivity as the program starts it, on its home screen. */
class MainScreen {
    val activity: MainActivity
    val host: NavHostFragment

    init {
        val app = RuntimeEnvironment.getApplication()
        // FileProvider caches its roots statically: drop the folders of an earlier test's app.
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java, app.packageName + ".androidx-startup")
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        // The upgrade screen the home pushes on the first open (and every few opens): the user closes it.
        if (nav.currentDestination?.id == R.id.upgradeProFragment) { activity.onBackPressedDispatcher.onBackPressed(); settle() }
    }

    val nav get() = host.navController
    val screen: Fragment get() = host.childFragmentManager.primaryNavigationFragment!!

    fun settle(ms: Long = 2000) {
        var t = 0L
        while (t < ms) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(10); t += 100 }
    }

    /** Taps the row of [list] that shows [text] (scrolled into view first). */
    fun tapRow(list: RecyclerView, text: String) {
        for (i in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(i); list.measure(0, 0); list.layout(0, 0, 1080, 2000)
            val row = list.findViewHolderForAdapterPosition(i)?.itemView ?: continue
            if (hasText(row, text)) { row.performClick(); settle(); return }
        }
        throw AssertionError("no row '$text'")
    }

    private fun hasText(v: View, text: String): Boolean = when (v) {
        is TextView -> v.text.toString() == text
        is android.view.ViewGroup -> (0 until v.childCount).any { hasText(v.getChildAt(it), text) }
        else -> false
    }
}
