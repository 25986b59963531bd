/*
 * Checks the messages feature's app picker adapter with two apps: binding the second row shows its
 * name and selection, a row click hands that app's package name to the constructor's callback, and
 * filter narrows the list and then restores it. Each list change is awaited through waitFor,
 * because ListAdapter applies submitted lists after work queued on the main looper has run.
 */
package unnamed

import android.os.Looper
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The app picker of the messages feature: rows bind, the search filters by name, clicks reach the callback. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NotificationAppsAdapterTest {
    /**
     * Polls up to 200 times, so about 2 seconds plus looper time. Each pass runs the main looper's
     * queued tasks and returns as soon as check holds; otherwise it sleeps 10 ms so background
     * diffing can finish. On timeout it returns without error, and the following assertion fails
     * instead.
     */
    private fun waitFor(check: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun searchNarrowsTheListAndRowClickReportsTheApp() {
        val clicked = mutableListOf<String>()
        val adapter = NotificationAppsAdapter { clicked += it.packageName }
        val apps = listOf(
            NotificationApp("com.whatsapp", "WhatsApp", null, false),
            NotificationApp("org.telegram.messenger", "Telegram", null, true),
        )
        adapter.items = apps
        adapter.submitList(apps)
        waitFor { adapter.itemCount == 2 }

        // A plain FrameLayout on the test application serves as parent, so onCreateViewHolder can
        // inflate a row outside any RecyclerView.
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        val holder = adapter.onCreateViewHolder(parent, 0)
        // Position 1 is Telegram, the app built with true as its fourth argument, so its radio
        // button must read as selected.
        adapter.onBindViewHolder(holder, 1)
        assertEquals("Telegram", holder.binding.tvAppName.text.toString())
        assertTrue(holder.binding.radioButton.isSelected)
        holder.binding.root.performClick()
        assertEquals(listOf("org.telegram.messenger"), clicked)

        // "wha" must match "WhatsApp" regardless of case, leaving one row; the empty query
        // afterwards must bring both apps back.
        adapter.filter("wha")
        waitFor { adapter.itemCount == 1 }
        assertEquals(listOf("WhatsApp"), adapter.currentList.map { it.appName })
        adapter.filter("")
        waitFor { adapter.itemCount == 2 }
        assertEquals(2, adapter.currentList.size)
    }
}
