package nav.ads

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.model.FeatureItem
import app.model.ModelItem
import app.ui.adapter.AdsListAdapter
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.quaravex.file_recovery_manager.activities.MainActivity
import com.quaravex.file_recovery_manager.features.home.HomeFragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** The program's main screen as a test reaches it: the manifest's MyApplication, then MainActivity. */
class MainScreen {
    val app = RuntimeEnvironment.getApplication()
    val main: ActivityController<MainActivity>
    val nav get() = (main.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment).navController

    init {
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java, app.packageName + ".androidx-startup")
        // MyApplication's workers (exit reminder) need WorkManager, which the manifest starts itself.
        try { androidx.work.WorkManager.initialize(app, androidx.work.Configuration.Builder().build()) } catch (e: IllegalStateException) {}
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle(3000)
        closePaywall()
    }

    /** The home screen shows the paywall to an unpaid user: closed with its close button. */
    fun closePaywall() {
        if (nav.currentDestination?.id == R.id.upgradeProFragment) click(R.id.btnClose)
    }

    fun idle(ms: Long) = repeat((ms / 100).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(2)
    }

    fun click(id: Int) {
        main.get().findViewById<android.view.View>(id).performClick()
        idle(3000)
    }

    fun home(): HomeFragment = (main.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment)
        .childFragmentManager.fragments.filterIsInstance<HomeFragment>().single()

    fun homeRows() = (home().requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter as AdsListAdapter).currentList

    /** Taps the tile of feature [id] (home: 5 messages, 6 contacts) in list [list]; returns where the app went. */
    fun tapTile(id: Int, list: Int = R.id.recyclerView): Int? {
        val grid = main.get().findViewById<RecyclerView>(list)
        val at = (grid.adapter as AdsListAdapter).currentList.indexOfFirst { ((it as? ModelItem)?.model ?: it).let { m -> m is FeatureItem && m.id == id } }
        grid.scrollToPosition(at)
        val exactly = android.view.View.MeasureSpec.makeMeasureSpec(2000, android.view.View.MeasureSpec.EXACTLY)
        grid.measure(exactly, exactly)
        grid.layout(0, 0, 2000, 2000)
        grid.findViewHolderForAdapterPosition(at)!!.itemView.performClick()
        idle(3000)
        return nav.currentDestination?.id
    }
}
