/*
 * Test helpers that put photos on emulated storage and walk the UI from home to a cloud service's
 * backup dialog. backUp relies on what photos() sets up: it expects the scan preview and folder
 * list to be filled with those files. The helpers never block on the app. settle steps the
 * Robolectric main looper and sleeps briefly, and waitFor polls a condition that way, because the
 * screens post their work to the main thread and load their data on other threads.
 */
package app.backup

import android.app.AppOpsManager
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.drive.SyncProgress
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.quaravex.file_recovery_manager.MyApplication
import com.quaravex.file_recovery_manager.features.melbenex.MelbeNexFragment
import file.list.FileChild
import java.io.File
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment

/** The scan list's backup hand-off as the user does it: Home -> Backup -> Back up photos -> the scan -> the folder's list. */
object PhotoBackup {
    /**
     * Each step idles 100 ms of looper time and sleeps 10 ms of real time so background threads
     * can progress. The default of 1000 gives 10 steps.
     */
    private fun settle(ms: Long = 1000) { for (t in 0 until ms step 100) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(10) } }
    /**
     * Polls for at most 30 seconds of real time. On timeout it returns quietly, so the next cast,
     * !! or lookup is what fails. The last 500 ms lets work posted after the condition finish.
     */
    private fun waitFor(done: () -> Boolean) { val end = System.currentTimeMillis() + 30_000; while (!done() && System.currentTimeMillis() < end) settle(100); settle(500) }

    /** Two photos on storage, all-files access, and the scan that finds them (the start's own ran before they were there). */
    fun photos(): List<File> {
        val app = RuntimeEnvironment.getApplication()
        // The two files get 3000 and 3001 bytes, so their sizes differ.
        val files = listOf("sintra_castle.jpg", "lisbon_tram.jpg").mapIndexed { i, name ->
            File(Environment.getExternalStorageDirectory(), "DCIM/Camera/$name").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(3000 + i) { (it * 7 + i).toByte() }) }
        }
        // These three steps make external storage visible and grant all-files access through app
        // ops. The uid-to-package mapping lets app ops match the grant to this app.
        ShadowEnvironment.addExternalDir("emulated")
        shadowOf(app.packageManager).setPackagesForUid(android.os.Process.myUid(), app.packageName)
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, android.os.Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        val scanner = MyApplication.instance!!.fileRepository
        // The short sleep gives any start-up scan time to report. Waiting for no progress or
        // COMPLETED keeps the new scan from overlapping it.
        Thread.sleep(300)
        waitFor { scanner.progressFlow.replayCache.lastOrNull()?.progress.let { it == null || it == SyncProgress.COMPLETED } }
        // runBlocking finishes the scan before the files are returned, so the repository already
        // holds them.
        kotlinx.coroutines.runBlocking { scanner.scanStorage() }
        return files
    }

    private fun screen(host: NavHostFragment) = host.childFragmentManager.primaryNavigationFragment!!
    /**
     * first throws if no row matches. performClick is true only when a listener handled it, so a
     * matching row without a click listener is passed over.
     */
    private fun tapRow(list: RecyclerView, text: String) = (0 until list.adapter!!.itemCount).first { i ->
        list.scrollToPosition(i); list.measure(0, 0); list.layout(0, 0, 1080, 2000)
        val row = list.findViewHolderForAdapterPosition(i)?.itemView
        row != null && ArrayList<View>().also { row.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty() && row.performClick()
    }.also { settle() }

    /** From home: ticks every photo of the Camera folder's list, taps Backup, [signIn] with the row [service], then the row once it reads signed in ([state]). */
    fun backUp(host: NavHostFragment, service: Int, state: Int, signIn: (View) -> Unit = {}) {
        val a = host.requireActivity()
        tapRow(screen(host).requireView().findViewById(R.id.recyclerView), a.getString(R.string.backup))
        tapRow(screen(host).requireView().findViewById(R.id.rv_backup), a.getString(R.string.backup_photos))
        waitFor { screen(host).view?.findViewById<RecyclerView>(R.id.rv_scan_preview)?.adapter?.itemCount == 4 }
        val preview = screen(host).requireView().findViewById<RecyclerView>(R.id.rv_scan_preview)
        // Without a measured and laid-out list, findViewHolderForAdapterPosition returns null.
        preview.measure(1080, 1920); preview.layout(0, 0, 1080, 1920)
        // Position 1 of the preview opens the folder's list, the MelbeNexFragment awaited next.
        preview.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitFor { (screen(host) as? MelbeNexFragment)?.viewModel?.items?.value?.size == 3 }
        val list = screen(host) as MelbeNexFragment
        // Only FileChild entries are ticked, and the other entries in the list are skipped.
        for (i in list.viewModel.items.value.indices.filter { list.viewModel.items.value[it] is FileChild }) {
            // The list is found and laid out again on each pass because a tick can rebind the
            // rows.
            val rv = list.requireView().findViewById<RecyclerView>(R.id.recyclerView)
            rv.measure(1080, 1920); rv.layout(0, 0, 1080, 1920)
            rv.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<View>(R.id.checkBox).performClick()
            settle()
        }
        list.requireView().findViewById<View>(R.id.ll_backup).performClick()
        settle()
        // The dialog is looked up in the list fragment's child manager under its tag. The cast
        // fails if it was not shown.
        val dialog = (list.childFragmentManager.findFragmentByTag("backup_dialog") as DialogFragment).requireDialog()
        // signIn receives the service's row. The default does nothing, for a service that is
        // already signed in.
        signIn(dialog.findViewById(service))
        waitFor { dialog.findViewById<TextView>(state).text.toString() == a.getString(R.string.signed_in) }
        // Tapping the same row once it reads signed in is what starts the backup.
        dialog.findViewById<View>(service).performClick()
        settle()
    }
}
