/*
 * Drives ContactsViewModel over ContactsDataTest's fake provider and a fresh in-memory database,
 * seeded with two visible contacts and one hidden one. With curentType false, loadContacts lists
 * only deleted contacts. With curentType true, it lists a "0" header over phone contacts and a "1"
 * header over deleted ones. Selection and sorting are read back through screenState,
 * selectedContacts and contactsFlow. Recovery hands the selection over as an Event on the event
 * flow, and the backup export reports through uiState.
 */
package app.contacts

import android.os.Looper
import android.provider.ContactsContract
import androidx.room.Room
import app.contacts.items.ContactGroupItem
import app.contacts.items.ContactHeader
import app.contacts.items.ContactRow
import app.contacts.ui.ContactSortOrder
import app.contacts.ui.SuccessResult
import app.drive.ContactRepository
import com.quaravex.file_recovery_manager.data.AppDatabase
import com.quaravex.file_recovery_manager.features.contacts.ContactsViewModel
import com.quaravex.file_recovery_manager.features.contacts.Event
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The contacts screen's model: load per mode, select, sort, export for backup, recover, delete. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ContactsViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
    private lateinit var provider: ContactsDataTest.FakeContactsProvider
    private lateinit var repository: ContactRepository

    @Before
    fun setUp() {
        provider = Robolectric.buildContentProvider(ContactsDataTest.FakeContactsProvider::class.java)
            .create(ContactsContract.AUTHORITY).get()
        repository = ContactRepository(db.contactDao(), app.contentResolver, app)
        provider.contacts += ContactsDataTest.FakeContact("1", "Alice", "111", visible = true)
        provider.contacts += ContactsDataTest.FakeContact("2", "Bob", "222", visible = true)
        // Carol is hidden, so she is stored as deleted and never appears among the ContactRow
        // items that the sort checks read.
        provider.contacts += ContactsDataTest.FakeContact("3", "carol", "333", visible = false)
    }

    @After
    fun close() = db.close()

    /**
     * Runs queued main-looper work; the selection checks call it before reading screenState.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun recoveryModeListsDeletedContactsAndBackupModeGroupsAll() = runBlocking {
        val model = ContactsViewModel(repository)
        model.curentType = false
        model.loadContacts()
        // In recovery mode every item is a ContactGroupItem, and only Carol qualifies.
        assertEquals(listOf("3"), model.contactsFlow.value.map { (it as ContactGroupItem).contact.id })

        model.curentType = true
        model.loadContacts()
        val items = model.contactsFlow.value
        // The grouped layout is header "0" at index 0, Alice and Bob at 1 and 2 in either order,
        // header "1" at 3 and Carol at 4.
        assertEquals(ContactHeader("0"), items[0])
        assertEquals(setOf("1", "2"), items.filterIsInstance<ContactRow>().map { it.contact.id }.toSet())
        assertEquals(ContactHeader("1"), items[3])
        assertEquals("3", (items[4] as ContactGroupItem).contact.id)
    }

    @Test
    fun selectionSortAndRecoveryHandOver() = runBlocking {
        val model = ContactsViewModel(repository)
        model.curentType = true
        model.loadContacts()
        model.toggleContact("2")
        idle()
        assertEquals(listOf("2"), model.screenState.value.selected.map { it.id })
        // With only Bob chosen, select all selects every contact.
        model.toggleSelectAll()
        idle()
        assertTrue(model.screenState.value.allSelected())
        // A second select-all clears the selection, which selectedContacts shows without idling.
        model.toggleSelectAll()
        assertEquals(0, model.selectedContacts.size)

        // Sorting by date first makes NAME a new order, so the next call starts from A to Z.
        model.sortBy(ContactSortOrder.DATE_NEW_TO_OLD, true)
        model.sortBy(ContactSortOrder.NAME, true) // a new order: A to Z
        assertEquals(listOf("Alice", "Bob"), model.contactsFlow.value.filterIsInstance<ContactRow>().map { it.contact.name })
        model.sortBy(ContactSortOrder.NAME, true) // the same order again reverses it
        assertEquals(listOf("Bob", "Alice"), model.contactsFlow.value.filterIsInstance<ContactRow>().map { it.contact.name })

        // After the selection was cleared, Carol is the only one selected.
        model.toggleContact("3")
        // Starting UNDISPATCHED subscribes the collector to event before result() emits, so the
        // Recover event is caught by first().
        val event = async(start = CoroutineStart.UNDISPATCHED) { model.event.first() }
        idle()
        model.result("Recovery")
        idle()
        val recover = event.await() as Event.Recover
        assertEquals(listOf("3"), recover.contacts.map { it.contact.id })
    }

    @Test
    fun backupExportsTheSelectionForTheChosenCloud() = runBlocking {
        val model = ContactsViewModel(repository)
        model.curentType = true
        model.loadContacts()
        model.toggleContact("1")
        // Exports the selected Alice. The false argument comes back as stateLogin on
        // SuccessResult, together with the written file.
        model.loadContactsAll(false)
        val state = model.uiState.value as SuccessResult
        assertEquals(false, state.stateLogin)
        assertTrue(state.file.readText().contains("FN:Alice"))
    }
}
