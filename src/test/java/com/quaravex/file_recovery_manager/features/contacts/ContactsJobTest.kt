/*
 * Runs the contacts path from the main activity, with a fake contacts provider registered under
 * the system contacts authority. openContactsTile puts both the kept and the gone contacts on the
 * phone, runs the contact scan to take a snapshot, then removes the gone ones. It then starts
 * MainActivity and taps the home tile whose feature id is 6. READ_CONTACTS is granted either
 * through the permission screen's result or beforehand. The tests then check the listed deleted
 * contacts, the recovery screen, the vCard written under the external files folder, the stored
 * deleted flags, the Pro gate on backup, and delete.
 */
package com.quaravex.file_recovery_manager.features.contacts

import android.Manifest
import android.os.Looper
import android.provider.ContactsContract
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.contacts.ContactsDataTest.FakeContact
import app.contacts.ContactsDataTest.FakeContactsProvider
import app.contacts.di.startContactScan
import app.contacts.items.ContactGroupItem
import app.contacts.ui.ContactViewHolder
import app.model.FeatureItem
import app.model.ModelItem
import app.recovery.AppPreferences
import com.quaravex.file_recovery_manager.MyApplication
import com.quaravex.file_recovery_manager.activities.MainActivity
import com.quaravex.file_recovery_manager.features.contacts.recovery.ContactRecoveryFragment
import com.quaravex.file_recovery_manager.features.home.HomeFragment
import android.view.View
import androidx.fragment.app.DialogFragment
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.quaravex.file_recovery_manager.features.upgrade.UpgradeProFragment
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Contacts from the main screen: home "Contacts" -> permission -> deleted contacts -> recover to a vCard. */
@RunWith(RobolectricTestRunner::class)
class ContactsJobTest {
    private val app = RuntimeEnvironment.getApplication() as MyApplication

    private fun settle(ms: Long = 2000) {
        // Advances the main looper in 100 ms steps until ms of looper time have passed, sleeping
        // 10 ms of wall time after each step so background work can post back; the default of 2000
        // means 20 steps.
        var t = 0L
        while (t < ms) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(10); t += 100 }
    }

    /**
     * The navigation host's primary navigation fragment is the screen currently shown.
     */
    private fun current(host: NavHostFragment): Fragment = host.childFragmentManager.primaryNavigationFragment!!

    /** The phone holds [onPhone]; the snapshot of the last start also held [gone]. Starts the main screen, taps "Contacts". */
    private fun openContactsTile(onPhone: List<FakeContact>, gone: List<FakeContact>): Pair<MainActivity, NavHostFragment> {
        // Creates androidx.startup's InitializationProvider under the package's startup authority,
        // which runs the initializers it lists.
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java, app.packageName + ".androidx-startup")
        AppPreferences.init(app).apply { putValue(true, "app_first_open"); putValue(0L, "app_open_times") } // no upgrade prompt
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS) // answered on an earlier run
        // The fake provider answers queries on ContactsContract.AUTHORITY, so the app's contact
        // reads go to it.
        val phone = Robolectric.buildContentProvider(FakeContactsProvider::class.java).create(ContactsContract.AUTHORITY).get()
        phone.contacts += onPhone + gone
        runBlocking { app.startContactScan() } // the snapshot a start takes
        // Removing the gone contacts afterwards leaves them in the snapshot but missing from the
        // phone, which is what the list shows as deleted.
        phone.contacts.removeAll(gone)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        val home = current(host) as HomeFragment
        // The contacts tile is found by its FeatureItem id 6 rather than by position, so a change
        // in tile order does not move the tap.
        val tile = home.homeAdapter.currentList.indexOfFirst { ((it as? ModelItem)?.model as? FeatureItem)?.id == 6 }
        val grid = home.binding.recycler
        // Measured and laid out so the tile's position has a view holder to click.
        grid.measure(1080, 1920); grid.layout(0, 0, 1080, 1920)
        grid.findViewHolderForAdapterPosition(tile)!!.itemView.performClick()
        settle()
        return activity to host
    }

    private fun tapRow(contacts: ContactsFragment, position: Int) {
        val rows = contacts.binding.rvContacts
        rows.measure(1080, 1920); rows.layout(0, 0, 1080, 1920)
        rows.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        settle()
    }

    @Test
    fun homeTileRecoversAContactThatLeftThePhone() {
        val (activity, host) = openContactsTile(listOf(FakeContact("1", "Alice", "111", visible = true)), listOf(FakeContact("2", "Bob", "222", visible = true)))
        val permission = current(host) as PermissionContacts
        permission.binding.button.performClick()
        // The permission button starts the system request for a result; the test grants the
        // permission and then answers with the result intent the framework would send.
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        // The extras carry the requested permission name and result 0, which is
        // PackageManager.PERMISSION_GRANTED, so the request reports a grant.
        shadowOf(activity).receiveResult(request.intent, android.app.Activity.RESULT_OK, android.content.Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", arrayOf(Manifest.permission.READ_CONTACTS))
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(0)))
        settle()
        val contacts = current(host) as ContactsFragment
        settle()
        // Only Bob, who is gone from the phone, is listed; Alice is still on it.
        assertEquals(listOf("2"), contacts.viewModel.contactsFlow.value.map { (it as ContactGroupItem).contact.id })
        tapRow(contacts, 0)
        contacts.binding.llRecovery.performClick()
        // Eight seconds of looper time for the recovery to write the file and navigate to its
        // result screen.
        settle(8000)
        val done = current(host) as ContactRecoveryFragment
        assertEquals(1, done.binding.recycler.adapter!!.itemCount)
        val rows = done.binding.recycler
        rows.measure(1080, 1920); rows.layout(0, 0, 1080, 1920)
        assertEquals("Bob", (rows.findViewHolderForAdapterPosition(0) as ContactViewHolder).binding.title.text.toString())
        val vcf = File(app.getExternalFilesDir(null), "restored_Bob.vcf")
        // The vCard holds the full-name line followed by the phone line of the restored contact.
        assertTrue(vcf.readText().contains("FN:Bob\nTEL:222"))
        // After recovery, the stored contact with id 2 is no longer flagged deleted.
        assertFalse(runBlocking(Dispatchers.IO) { app.contactRepository.dao.getAllContacts() }.first { it.id == "2" }.isDeleted)
    }

    @Test
    fun aContactThatCannotBeWrittenIsLeftOutAndTheRecoveryStillFinishes() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        // With READ_CONTACTS granted beforehand, the tile opens the contact list directly, with no
        // permission screen.
        val (_, host) = openContactsTile(emptyList(), listOf(FakeContact("2", "Bob", "222", visible = true), FakeContact("3", "Mom/Dad", "333", visible = true)))
        val contacts = current(host) as ContactsFragment
        settle()
        // Both rows are selected before recovery starts.
        tapRow(contacts, 0); tapRow(contacts, 1)
        contacts.binding.llRecovery.performClick()
        settle(8000)
        val done = current(host) as ContactRecoveryFragment // "restored_Mom/Dad.vcf" names a folder that is not there
        // Only Bob's row is listed; the recovery still reaches its result screen after the one it
        // could not write.
        assertEquals(1, done.binding.recycler.adapter!!.itemCount)
    }

    @Test
    fun grantedTileOpensTheListWhereBackupIsProAndDeleteRemovesTheContact() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        val (_, host) = openContactsTile(
            listOf(FakeContact("1", "Alice", "111", visible = true)),
            listOf(FakeContact("2", "Bob", "222", visible = true), FakeContact("3", "Carol", "333", visible = true)),
        )
        val contacts = current(host) as ContactsFragment
        settle()
        assertEquals(listOf("Bob", "Carol"), contacts.viewModel.contactsFlow.value.map { (it as ContactGroupItem).contact.name })
        contacts.binding.llBackup.performClick() // nothing selected yet
        assertEquals(app.getString(R.string.select_at_least_one), ShadowToast.getTextOfLatestToast())

        tapRow(contacts, 0)
        contacts.binding.llBackup.performClick()
        settle()
        // The backup choice opens as a DialogFragment tagged backup_dialog in the list's child
        // fragment manager.
        val dialog = contacts.childFragmentManager.findFragmentByTag("backup_dialog") as DialogFragment
        dialog.dialog!!.findViewById<View>(R.id.rl_dropbox).performClick() // unpaid: the upgrade screen
        settle()
        assertTrue(current(host) is UpgradeProFragment)
        host.navController.popBackStack()
        settle()

        // After popping the upgrade screen, the shown list fragment is looked up again instead of
        // reusing the earlier reference.
        val list = current(host) as ContactsFragment
        settle()
        tapRow(list, 1) // Carol
        list.binding.llDelete.performClick()
        settle(4000)
        assertTrue(current(host) is HomeFragment)
        // After delete the app returns home, and only Carol, id 3, is gone from the database;
        // Alice and Bob remain.
        assertEquals(listOf("1", "2"), runBlocking(Dispatchers.IO) { app.contactRepository.dao.getAllContacts() }.map { it.id }.sorted())
    }
}
