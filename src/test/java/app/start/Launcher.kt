package app.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.recyclerview.widget.RecyclerView
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * Starts the app as Android does, from the manifest's LAUNCHER activity, and follows every activity
 * it starts, until it waits for the user: nothing new is started while the main looper runs for
 * [quietMs] of (simulated) time. Background threads get a little real time on each step.
 */
class Launcher(private val quietMs: Long = 20_000) {
    val app = RuntimeEnvironment.getApplication()
    val shown = mutableListOf<String>()
    var current: Activity? = null
    var controller: ActivityController<out Activity>? = null

    fun launcherIntent(): Intent {
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(main, 0).first().activityInfo
        return main.setClassName(info.packageName, info.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    /** Starts [intent] and runs until the app waits for the user; returns the activity shown. */
    fun start(intent: Intent = launcherIntent()): Activity {
        // What Android does before the first activity (Robolectric starts no manifest providers):
        // androidx.startup's provider initialises WorkManager and the process lifecycle.
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java, app.packageName + ".androidx-startup")
        // A new process has a new WorkManager: one that an earlier test in this JVM left (androidx.startup
        // initialises once per JVM) is replaced by one on this test's application.
        if (WorkManagerImpl.getInstance()?.applicationContext !== app) WorkManagerImpl.setDelegate(WorkManagerImpl(app, Configuration.Builder().build()))
        open(intent)
        return settle()
    }

    /** Runs the app (after a click, say) until it waits for the user again. */
    fun settle(): Activity {
        var quiet = 0L
        while (quiet < quietMs) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
            val next = shadowOf(app).nextStartedActivity
            if (next != null && next.component?.packageName == app.packageName) {
                open(next)
                quiet = 0
            } else quiet += 100
        }
        return current!!
    }

    /**
     * The user's step on a first-run screen: picks the first language and taps done; taps next on a
     * start page; picks the first category and taps next on the action page; goes back from the first
     * open's upgrade offer. Then runs until the app
     * waits again.
     */
    fun userStep(): Activity {
        val a = current!!
        fun click(id: Int) = check(a.findViewById<View>(id).performClick())
        // A tile's click listener sits on its card (the row's first child) or on the row itself.
        fun firstRow(list: Int) = a.findViewById<RecyclerView>(list).findViewHolderForAdapterPosition(0)!!.itemView
            .let { check(it.performClick() || ((it as? android.view.ViewGroup)?.getChildAt(0)?.performClick() == true)) }
        when (a.javaClass.simpleName) {
            "LanguageActivity" -> { firstRow(R.id.language_list); settle(); click(R.id.done_btn) }
            "StartPageActivity" -> click(R.id.nextBtn)
            "ActionPageActivity" -> { firstRow(R.id.recyclerView); settle(); click(R.id.btn_next) }
            // The upgrade offer of a first open: the user goes back to the home grid.
            "MainActivity" -> (a as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
            else -> error("no first-run step on ${screen()}")
        }
        return settle()
    }

    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent) {
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val previous = controller
        controller = Robolectric.buildActivity(type, intent).setup()
        current = controller!!.get()
        // As on a device, the screen left behind stops (and, when it finished, is destroyed).
        previous?.pause()?.stop()?.let { if (it.get().isFinishing) it.destroy() }
        shown += type.simpleName
        println("start: ${type.simpleName}")
    }

    /** The activity and, for a FragmentActivity, its shown fragments (nav host children included). */
    fun screen(activity: Activity = current!!): String {
        fun names(fs: List<Fragment>): List<String> = fs.filter { it.isVisible }.flatMap {
            listOf(it.javaClass.simpleName) + names(it.childFragmentManager.fragments)
        }
        val fragments = (activity as? FragmentActivity)?.let { names(it.supportFragmentManager.fragments) }.orEmpty()
        return (listOf(activity.javaClass.simpleName) + fragments).joinToString(" > ")
    }

    /** Draws the activity's window into a PNG file. */
    fun png(file: File, activity: Activity = current!!): File {
        val root: View = activity.window.decorView
        val w = root.width.takeIf { it > 0 } ?: activity.resources.displayMetrics.widthPixels
        val h = root.height.takeIf { it > 0 } ?: activity.resources.displayMetrics.heightPixels
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.absoluteFile.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
