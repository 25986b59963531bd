package app.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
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

    fun launcherIntent(): Intent {
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(main, 0).first().activityInfo
        return main.setClassName(info.packageName, info.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    /** Starts [intent] and runs until the app waits for the user; returns the activity shown. */
    fun start(intent: Intent = launcherIntent()): Activity {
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

    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent) {
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        current = Robolectric.buildActivity(type, intent).setup().get()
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
