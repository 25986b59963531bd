/*
 * Runs the contacts repository and its load, export and delete jobs against an in-memory Room
 * database and FakeContactsProvider. The fake is registered under ContactsContract.AUTHORITY, so
 * the app's content resolver reads and writes it. setUp builds a fresh provider and repository for
 * each test, and the database is closed afterwards. Tests edit the provider's list, run
 * ContactLoadTask to mirror it into the contacts table, and then inspect which rows count as
 * deleted, what the VCF export writes, and whether a delete empties both sides.
 */
package app.contacts

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.provider.ContactsContract
import androidx.room.Room
import app.drive.ContactLoadTask
import app.drive.ContactRepository
import app.drive.DeleteContactJob
import app.drive.ExportContactsCoroutine
import app.storage.entity.ContactEntity
import com.quaravex.file_recovery_manager.data.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/**
 * The contacts job's data side: the address book mirrored into the contacts table, "deleted"
 * (vanished or hidden) contacts, recovery to restored_<name>.vcf, VCF backup and delete.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ContactsDataTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Each test instance gets its own in-memory database, and main-thread queries are allowed
     * because the tests call the DAO directly from runBlocking on the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
    private val dao = db.contactDao()
    private lateinit var provider: FakeContactsProvider
    private lateinit var repository: ContactRepository

    @Before
    fun setUp() {
        // Registering under the contacts authority routes every ContactsContract URI the app
        // queries or deletes to this fake.
        provider = Robolectric.buildContentProvider(FakeContactsProvider::class.java)
            .create(ContactsContract.AUTHORITY).get()
        repository = ContactRepository(dao, app.contentResolver, app)
    }

    @After
    fun close() = db.close()

    @Test
    fun scanMirrorsThePhoneAndMarksVanishedAndHiddenContactsDeleted() = runBlocking {
        provider.contacts += FakeContact("1", "Alice", "111", visible = true)
        provider.contacts += FakeContact("2", "Bob", "222", visible = true)
        provider.contacts += FakeContact("3", "Carol", "333", visible = false)
        // The first scan stores all three contacts, the hidden one included.
        val first = ContactLoadTask(repository).run()
        assertEquals(setOf("1", "2", "3"), first.map { it.contactId }.toSet())
        // A hidden contact is stored as deleted, its name marked with "."
        val carol = dao.getAllContacts().first { it.id == "3" }
        assertTrue(carol.isDeleted)
        assertEquals(".Carol", carol.name)
        // getTempContacts returns only Alice and Bob, not the hidden Carol.
        assertEquals(listOf("1", "2"), repository.getTempContacts().map { it.id }.sorted())

        // Bob leaves the phone: the snapshot keeps him, as deleted.
        provider.contacts.removeAll { it.id == "2" }
        // The task is passed as withContext's block, so this second scan runs on the IO
        // dispatcher; it sees only Alice and Carol, and Bob's stored row is kept.
        withContext(Dispatchers.IO, ContactLoadTask(repository))
        // The deleted list now holds Bob, who vanished, and Carol, who is hidden.
        assertEquals(listOf("2", "3"), repository.getDeletedContacts().map { it.id }.sorted())
    }

    @Test
    fun backupExportsTheSelectionToDownloads() = runBlocking {
        val contacts = arrayListOf(
            ContactEntity("1", "Alice", "111", "content://photo/1", 7L, false, false, true),
            ContactEntity("2", "Bob", "222", null, 8L, true, false, false),
        )
        // The cast lets the export job serve as withContext's block with a File result, and !!
        // makes a null result fail the test.
        @Suppress("UNCHECKED_CAST")
        val file = withContext(Dispatchers.IO, ExportContactsCoroutine(contacts, null) as suspend CoroutineScope.() -> File?)!!
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), file.parentFile)
        val text = file.readText()
        // There is one vCard per entity. Alice's card lists her name, number, photo URI as a URL,
        // and her long 7 as REV, in that order.
        assertEquals(2, Regex("BEGIN:VCARD").findAll(text).count())
        assertTrue(text.contains("FN:Alice\nTEL:111\nPHOTO;VALUE=URL:content://photo/1\nREV:7\nEND:VCARD"))
    }

    @Test
    fun deleteRemovesTheRowAndTheContactFromThePhone() = runBlocking {
        provider.contacts += FakeContact("1", "Alice", "111", visible = true)
        ContactLoadTask(repository).run()
        val alice = dao.getAllContacts().single()
        // The delete job has to remove both the DAO row and the provider entry for the test to
        // pass.
        withContext(Dispatchers.IO, DeleteContactJob(repository, alice))
        assertTrue(dao.getAllContacts().isEmpty())
        assertTrue(provider.contacts.isEmpty())
    }

    /**
     * The id serves as both the raw contact _id and the contact_id, and visible sets the
     * in_visible_group column.
     */
    data class FakeContact(val id: String, val name: String, val number: String, val visible: Boolean)

    /** The part of the contacts provider the app reads and writes. */
    class FakeContactsProvider : ContentProvider() {
        /**
         * Tests add and remove entries here directly, and each query reads the list as it stands
         * at that moment.
         */
        val contacts = mutableListOf<FakeContact>()

        override fun onCreate() = true

        /**
         * Builds a MatrixCursor whose columns are the caller's projection. With a null projection
         * the cursor has no columns.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
            val path = uri.path.orEmpty()
            val cursor = MatrixCursor(projection ?: emptyArray())
            // Fills each requested column from the map, so columns the map lacks come back null
            // and the caller's projection decides what a row holds.
            fun row(values: Map<String, Any?>) = cursor.addRow(cursor.columnNames.map { values[it] })
            when {
                // Raw contacts return one row per fake entry, each with deleted set to 0.
                path.startsWith("/raw_contacts") -> contacts.forEach {
                    row(mapOf("_id" to it.id, "contact_id" to it.id, "deleted" to 0, "display_name" to it.name))
                }
                // Phone and contact lookups take the first selection argument as the contact ID.
                // For example, args ["2"] returns only Bob's row, and with no args nothing
                // matches.
                path.startsWith("/data/phones") -> contacts.filter { it.id == args?.firstOrNull() }.forEach {
                    row(mapOf("data1" to it.number, "photo_uri" to null, "last_time_used" to 0L, "contact_id" to it.id))
                }
                path.startsWith("/contacts") -> contacts.filter { it.id == args?.firstOrNull() }.forEach {
                    // Visibility is reported as 1 or 0, which the scan uses to mark a contact
                    // hidden.
                    row(mapOf("in_visible_group" to if (it.visible) 1 else 0))
                }
            }
            return cursor
        }

        /**
         * Only paths under "/contacts/" delete, using the last segment as the ID. For
         * ".../contacts/1" the result is 1 on the first call and 0 on a repeat, since nothing is
         * left to remove.
         */
        override fun delete(uri: Uri, selection: String?, args: Array<String>?): Int {
            val path = uri.path.orEmpty()
            if (path.startsWith("/contacts/")) {
                val id = uri.lastPathSegment
                return if (contacts.removeAll { it.id == id }) 1 else 0
            }
            return 0
        }

        /**
         * The remaining provider operations do nothing: the type is null, insert returns null and
         * update returns 0.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }
}
