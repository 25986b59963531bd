/*
 * Drives MainActivity under Robolectric through the message history screens: the home tile,
 * tutorial, listener permission, app picker and the history list. Tests seed AppPreferences before
 * building the activity, add fake launcher apps through the PackageManager and LauncherApps
 * shadows, and feed messages straight into a NotificationListener service that Robolectric builds,
 * whose DAO the history reads. Screens are found as the NavHostFragment's primary fragment, and
 * settle advances the main looper in 100 ms slices with short real sleeps so database work on
 * other threads can post back. The last test binds the adapter alone, with no activity.
 */
package com.quaravex.file_recovery_manager.features.notifications

import android.app.Notification
import android.content.ComponentName
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.IncrementalStatesInfo
import android.content.pm.LauncherActivityInfo
import android.content.pm.LauncherActivityInfoInternal
import android.content.pm.LauncherApps
import android.content.pm.PackageInfo
import android.os.Looper
import android.os.PowerManager
import android.os.Process
import android.provider.Settings
import android.service.notification.StatusBarNotification
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.model.FeatureItem
import app.model.ModelItem
import app.recovery.AppPreferences
import app.storage.entity.NotificationEntity
import com.quaravex.file_recovery_manager.activities.MainActivity
import com.quaravex.file_recovery_manager.features.home.HomeFragment
import com.quaravex.file_recovery_manager.service.NotificationListener
import app.notifications.findAll
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Messages from the main screen: home "Messages" -> tutorial -> permission -> app picker -> history. */
@RunWith(RobolectricTestRunner::class)
class MessagesJobTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Advances the looper clock by ms in 100 ms slices; the 10 ms real sleep between slices lets
     * the database threads post results.
     */
    private fun settle(ms: Long = 2000) {
        var t = 0L
        while (t < ms) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(10); t += 100 }
    }

    private fun post(listener: NotificationListener, pkg: String, title: String) {
        // The text is "hello from " plus the title, which the clipboard test checks.
        val n = Notification.Builder(app, "c").setContentTitle(title).setContentText("hello from $title").setSmallIcon(android.R.drawable.ic_dialog_info).build()
        // Posts as if from pkg, with a fixed id of 1 and the title as tag, so messages in one test
        // differ by tag.
        listener.onNotificationPosted(StatusBarNotification(pkg, pkg, 1, title, 0, 0, n, Process.myUserHandle(), null, System.currentTimeMillis()))
    }

    /** A messenger on the launcher (what LauncherApps lists). */
    private fun installMessenger(pkg: String, label: String) {
        // A fixed label stands in for a resource name, since the fake package has none.
        val appInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
        val info = ActivityInfo().apply { packageName = pkg; name = "$pkg.Main"; applicationInfo = appInfo; nonLocalizedLabel = label }
        // Installing the package lets the package manager resolve the package and its label.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = appInfo; activities = arrayOf(info) })
        // LauncherActivityInfo has no public constructor, so its hidden one taking the internal
        // info is called by reflection.
        val internal = LauncherActivityInfoInternal(info, IncrementalStatesInfo(false, 1f, 0L), Process.myUserHandle())
        val ctor = LauncherActivityInfo::class.java.getDeclaredConstructor(Context::class.java, LauncherActivityInfoInternal::class.java).apply { isAccessible = true }
        shadowOf(app.getSystemService(LauncherApps::class.java)).addActivity(Process.myUserHandle(), ctor.newInstance(app, internal))
    }

    private fun current(host: NavHostFragment): Fragment = host.childFragmentManager.primaryNavigationFragment!!

    /** Whether [icon] is selected and draws its state list's ticked image rather than the unticked one. */
    private fun ticked(icon: android.widget.ImageView): Boolean {
        val states = icon.drawable as android.graphics.drawable.StateListDrawable
        // findStateDrawableIndex gives the drawable for the selected state; comparing it by
        // identity with the one drawn now tells which image shows.
        val shown = states.current === states.getStateDrawable(states.findStateDrawableIndex(intArrayOf(android.R.attr.state_selected)))
        // Also checks that the view's selected flag agrees with the image it draws.
        assertEquals(icon.isSelected, shown)
        return shown
    }

    @Test
    fun homeTileLeadsToThePickedAppsHistory() {
        // Runs the androidx startup initializers, which Robolectric does not start by itself.
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java, app.packageName + ".androidx-startup")
        // A first start seen before (no upgrade prompt), no apps picked yet.
        AppPreferences.init(app).apply { putValue(true, "app_first_open"); putValue(0L, "app_open_times"); putValue(null, "selected_notification_apps") }
        // Five launcher apps, but the picker below lists only the first four; the last package is
        // not offered.
        for ((pkg, label) in listOf("com.discord" to "Discord", "com.facebook.orca" to "Messenger", "com.whatsapp" to "WhatsApp", "org.telegram.messenger" to "Telegram", "com.google.android.gm" to "Gmail")) installMessenger(pkg, label)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        val home = current(host) as HomeFragment
        // The tile is found by its FeatureItem id of 5, not by a fixed position.
        val tile = home.homeAdapter.currentList.indexOfFirst { ((it as? ModelItem)?.model as? FeatureItem)?.id == 5 }
        val grid = home.binding.recycler
        // Laying the grid out at 1080x1920 creates the view holders that the lookup below needs.
        grid.measure(1080, 1920); grid.layout(0, 0, 1080, 1920)
        grid.findViewHolderForAdapterPosition(tile)!!.itemView.performClick()
        settle()
        val tutorial = current(host) as NotificationTutorialFragment
        tutorial.binding.btnGotit.performClick()
        settle()
        val permission = current(host) as NotificationMessagePermissionFragment
        permission.binding.btnNext.performClick()
        // The first Next, without access, opens the system listener settings.
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        // The user grants access and the battery exemption in the system screens.
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners",
            ComponentName(app, NotificationListener::class.java).flattenToString())
        shadowOf(app.getSystemService(Context.POWER_SERVICE) as PowerManager).setIgnoringBatteryOptimizations(app.packageName, true)
        // The second Next, with access now granted, goes on to the picker.
        permission.binding.btnNext.performClick()
        settle()
        val picker = current(host) as NotificationMessageSelectFragment
        settle()
        assertEquals(listOf("com.discord", "com.facebook.orca", "com.whatsapp", "org.telegram.messenger"), picker.appAdapter.currentList.map { it.packageName })
        // Messages arrive while the user picks the apps.
        val listener = Robolectric.setupService(NotificationListener::class.java)
        for ((pkg, title) in listOf("com.discord" to "Ann", "com.facebook.orca" to "Bea", "com.whatsapp" to "Wes")) post(listener, pkg, title)
        val rows = picker.binding.rvApps
        // Row taps: all four tick "Select all", unticking Telegram clears it. The ticked rows and
        // "Select all" show the ticked image, the others the unticked one.
        val picked = mutableSetOf<Int>()
        // Pairs of row tapped and expected Select all state: ticking rows 0 to 3 sets it only on
        // the fourth, then unticking rows 3 and 2 clears it, leaving rows 0 and 1 ticked.
        for ((row, all) in listOf(0 to false, 1 to false, 2 to false, 3 to true, 3 to false, 2 to false)) {
            rows.measure(1080, 1920); rows.layout(0, 0, 1080, 1920)
            rows.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
            settle()
            assertEquals(all, picker.selectAllState.value)
            // The expected set toggles as the row does: add on first tap, remove on the second.
            if (!picked.add(row)) picked.remove(row)
            // Laid out again, since the tap rebinds the rows.
            rows.measure(1080, 1920); rows.layout(0, 0, 1080, 1920)
            assertEquals((0..3).map { it in picked }, (0..3).map { ticked(rows.findViewHolderForAdapterPosition(it)!!.itemView.findViewById(R.id.radioButton)) })
            assertEquals(all, ticked(picker.binding.itemSelectAll.radioButton))
        }
        picker.binding.btnGotit.performClick()
        settle()
        // Stored as a JSON array of the two still-ticked packages, in row order.
        assertEquals("[\"com.discord\",\"com.facebook.orca\"]", AppPreferences.getInstance().getString("selected_notification_apps", ""))
        val history = current(host) as NotificationsFragment
        // Only messages from the two picked packages show; the third package was unticked before
        // Done.
        assertEquals(setOf("Ann", "Bea"), history.adapter.currentList.map { it.title }.toSet())
        assertEquals(2, history.binding.recyclerView.adapter!!.itemCount)
    }

    /** The popup row of [id] in the topmost window (the row's long-click menu). */
    private fun popupRow(id: Int): android.view.View {
        // Reads WindowManagerGlobal's list of attached root views by reflection; the last one is
        // the most recently added window, the popup.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<*>
        return views.filterIsInstance<android.view.View>().last().findViewById(id)
    }

    @Test
    fun onceSetUpTheHistoryListsThePickedAppsAndCopiesDeletesAndClears() {
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java, app.packageName + ".androidx-startup")
        AppPreferences.init(app).apply { putValue(true, "app_first_open"); putValue(0L, "app_open_times"); putValue("[\"com.whatsapp\"]", "selected_notification_apps") }
        val listener = Robolectric.setupService(NotificationListener::class.java)
        post(listener, "com.whatsapp", "Ann")
        post(listener, "org.telegram.messenger", "Tom") // not a picked app
        post(listener, "com.whatsapp", "Cid")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        val home = current(host) as HomeFragment
        home.openMessages()
        settle()
        val history = current(host) as NotificationsFragment
        // Only the picked package's two messages show; the unpicked one is stored but hidden.
        assertEquals(setOf("Ann", "Cid"), history.adapter.currentList.map { it.title }.toSet())
        val list = history.binding.recyclerView
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        val ann = history.adapter.currentList.indexOfFirst { it.title == "Ann" }
        list.findViewHolderForAdapterPosition(ann)!!.itemView.performLongClick()
        popupRow(R.id.tvMarkAsRead).performClick() // the handler copies the text
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager).primaryClip!!
        // Title and text joined by a newline.
        assertEquals("Ann\nhello from Ann", clip.getItemAt(0).text.toString())
        list.findViewHolderForAdapterPosition(ann)!!.itemView.performLongClick()
        popupRow(R.id.tvDelete).performClick()
        settle()
        assertEquals(listOf("Cid"), history.adapter.currentList.map { it.title })
        // The deleted message is gone from storage too, while the unpicked package's message is
        // still stored.
        assertEquals(setOf("Cid", "Tom"), kotlinx.coroutines.runBlocking { listener.notificationDao.findAll() }.map { it.title }.toSet())

        // Opens the clear-data screen, whose delete-all asks for confirmation before wiping the
        // table.
        history.binding.tvCleardata.performClick() // clear data: delete all, confirmed
        settle()
        (current(host) as NotificationsClearDataFragment).binding.llDeleteAll.performClick()
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as android.app.Dialog).findViewById<android.view.View>(R.id.btnOk).performClick()
        settle()
        // After the confirmed clear, the table is empty, including the hidden message.
        assertEquals(emptyList<String>(), kotlinx.coroutines.runBlocking { listener.notificationDao.findAll() }.map { it.title })
    }

    @Test
    fun doneOnThePickerOpenedFromTheHistoryReturnsToThatHistory() {
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java, app.packageName + ".androidx-startup")
        AppPreferences.init(app).apply { putValue(true, "app_first_open"); putValue(0L, "app_open_times"); putValue("[\"com.whatsapp\"]", "selected_notification_apps") }
        for ((pkg, label) in listOf("com.discord" to "Discord", "com.whatsapp" to "WhatsApp")) installMessenger(pkg, label)
        val listener = Robolectric.setupService(NotificationListener::class.java)
        post(listener, "com.whatsapp", "Ann")
        post(listener, "com.discord", "Dan")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        (current(host) as HomeFragment).openMessages()
        settle()
        val history = current(host) as NotificationsFragment
        history.binding.ivAdd.performClick() // "+": add an app
        settle()
        val picker = current(host) as NotificationMessageSelectFragment
        settle()
        val rows = picker.binding.rvApps
        rows.measure(1080, 1920); rows.layout(0, 0, 1080, 1920)
        // The row is found by package, so the picker's order does not matter.
        rows.findViewHolderForAdapterPosition(picker.appAdapter.currentList.indexOfFirst { it.packageName == "com.discord" })!!.itemView.performClick()
        settle()
        picker.binding.btnGotit.performClick()
        settle()
        // The very same fragment instance, so Done went back to the open history rather than
        // opening a new one.
        assertSame(history, current(host))
        // The newly picked package's earlier message now shows alongside the first.
        assertEquals(setOf("Ann", "Dan"), history.adapter.currentList.map { it.title }.toSet())
    }

    @Test
    fun aRowReboundToAMessageWithoutAPictureHidesThePicture() {
        // A 4x4 PNG as the message's picture bytes.
        val png = java.io.ByteArrayOutputStream().also { android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        fun message(title: String, picture: ByteArray?) =
            NotificationEntity(0L, title, "hi", "com.whatsapp", System.currentTimeMillis(), false, "k$title", "WhatsApp", null, null, picture)
        // All callbacks are no-ops; only binding is under test.
        val adapter = unnamed.NotificationsAdapter({}, {}, {}, {}, false)
        adapter.submitList(listOf(message("Ann", png), message("Bea", null)))
        // A themed context lets the row layout resolve the app's attributes when inflated.
        val holder = adapter.onCreateViewHolder(android.widget.FrameLayout(android.view.ContextThemeWrapper(app, R.style.Theme_FileRecovery)), 0)
        adapter.onBindViewHolder(holder, 0)
        assertEquals(android.view.View.VISIBLE, holder.binding.crView.visibility)
        adapter.onBindViewHolder(holder, 1) // the recycled row now shows Bea's message
        // The picture view set visible for the first message must be hidden again when the same
        // holder shows a message without a picture.
        assertEquals(android.view.View.GONE, holder.binding.crView.visibility)
    }
}
