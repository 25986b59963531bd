package com.quaravex.file_recovery_manager.features.contacts

import androidx.lifecycle.viewModelScope
import app.ui.base.SubscriptionViewModel
import contactlist.CheckItem
import contactlist.ContactGroupBuilder
import app.contacts.items.ContactGroupItem
import app.contacts.items.ContactHeader
import app.contacts.items.ContactListItem
import app.contacts.items.ContactRow
import app.contacts.ui.ContactSortOrder
import app.contacts.ui.ContactsFileInitial as FileRecoveryUiState
import app.drive.ContactRepository
import app.storage.entity.ContactEntity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.notifications.AppComparator
import app.contacts.ui.ContactsFileLoader
import app.contacts.ui.ContactsFileState
import app.contacts.ui.ContactsGroupLoader
import app.contacts.ui.ContactsRefresher
import app.contacts.ui.ContactsSortLambda
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class ContactsViewModel(
    val repository: ContactRepository
) : SubscriptionViewModel() {
    
    val contactsState = MutableStateFlow<List<ContactListItem>>(emptyList())
    val contactsFlow: StateFlow<List<ContactListItem>> = contactsState.asStateFlow()
    
    val selectionMode = MutableStateFlow(false)
    val selectionModeFlow: StateFlow<Boolean> = selectionMode
    val allSelected = MutableStateFlow(false)
    val allSelectedFlow: StateFlow<Boolean> = allSelected
    var sortOrder = ContactSortOrder.NAME
    val uiState = MutableStateFlow<ContactsFileState>(FileRecoveryUiState)
    val uiStateFlow: StateFlow<ContactsFileState> = uiState.asStateFlow()
    
    override fun onCleared() {
        contactsState.value = emptyList()
    }
    
    private fun getSortComparator(): Comparator<in ContactEntity> {
        // The comparator is picked by the enum ordinal, so reordering ContactSortOrder entries
        // changes which comparator each order uses, and any ordinal above 2 throws.
        return when (sortOrder.ordinal) {
            0 -> AppComparator(9)
            1 -> AppComparator(10)
            2 -> AppComparator(11)
            else -> throw NoWhenBranchMatchedException()
        }
    }
    
    /**
     * Returns the checked contacts.
     */
    fun getSelectableContacts(): List<CheckItem> =
        contactsState.value
            .mapNotNull { item ->
                when (item) {
                    is ContactRow -> CheckItem(item.contact, item.selected, item.checked)
                    is ContactGroupItem -> CheckItem(item.contact, item.selected, item.checked)
                    is ContactHeader -> null
                }
            }
            .filter { it.checked }
    
    /**
     * Sorts contacts with the given order.
     */
    fun sortContacts(order: ContactSortOrder, showGroups: Boolean) {
        viewModelScope.launch {
            // sortOrder is set inside the coroutine, before getSortComparator reads it, so the
            // property keeps its old value until the launch body runs.
            sortOrder = order
            // Both lists use the same comparator so flat and merged entries share one order when
            // ContactGroupBuilder combines them.
            val flat = repository.getTempContacts().sortedWith(getSortComparator())
            val merged = repository.getDeletedContacts().sortedWith(getSortComparator())
            contactsState.value = ContactGroupBuilder.buildList(merged, flat, showGroups)
            // The list was just replaced, so allSelected is recomputed from the new rows.
            updateAllSelected()
        }
    }
    
    /**
     * Updates allSelected state based on current contact list.
     */
    fun updateAllSelected() {
        val selectable = contactsState.value.filter { 
            it is ContactRow || it is ContactGroupItem 
        }
        // The isNotEmpty check matters because all() is true on an empty list; with no rows, or
        // only headers, allSelected is false.
        val isAllSelected = selectable.isNotEmpty() && selectable.all { item ->
            when (item) {
                is ContactRow -> item.selected
                is ContactGroupItem -> item.selected
                is ContactHeader -> false
            }
        }
        allSelected.value = isAllSelected
    }
    
    /**
     * Gets the selected contacts.
     */
    fun getSelectedContacts(): List<ContactEntity> =
        contactsState.value
            .filter { item ->
                when (item) {
                    is ContactRow -> item.selected
                    is ContactGroupItem -> item.selected
                    is ContactHeader -> false
                }
            }
            .map { item ->
                when (item) {
                    is ContactRow -> item.contact
                    is ContactGroupItem -> item.contact
                    is ContactHeader -> error("Header cannot be selected")
                }
            }

    // ---- What the contacts screen, its menu and its helpers call (the bodies are in
    // app.contacts.ui: ContactsGroupLoader, ContactsRefresher, ContactsFileLoader, ContactsSortLambda).

    /** The screen's typeSelectAll: true = backup (every contact, grouped), false = recovery (deleted only). */
    var curentType = false

    /** The last action, for the "<type>_success" event. */
    var type = "delete_contact"

    val _contactsState: MutableStateFlow<List<ContactListItem>> get() = contactsState
    val contactItems: MutableStateFlow<List<ContactListItem>> get() = contactsState

    @get:JvmName("selectedContactList")
    val selectedContacts: ArrayList<ContactEntity> get() = ArrayList(getSelectedContacts())

    @get:JvmName("sortComparatorOf")
    val sortComparator: Comparator<in ContactEntity> get() = getSortComparator()

    private val events = MutableSharedFlow<Event>(extraBufferCapacity = 8)
    val event: SharedFlow<Event> = events

    /** What the screen draws: busy (loading or deleting), no rows, the selection. */
    val screenState: StateFlow<ContactsScreenState> =
        combine(contactsState, selectionMode, allSelected) { items, busy, all ->
            ContactsScreenState(busy, !busy && items.none { it !is ContactHeader }, selectedOf(items), all)
        }.stateIn(viewModelScope, SharingStarted.Eagerly, ContactsScreenState())

    private fun selectedOf(items: List<ContactListItem>): List<ContactEntity> = items.mapNotNull {
        when (it) {
            is ContactRow -> if (it.selected) it.contact else null
            is ContactGroupItem -> if (it.selected) it.contact else null
            is ContactHeader -> null
        }
    }

    /** Mirrors the phone's contacts into the snapshot, then lists them for this screen's mode. */
    suspend fun loadContacts() {
        ContactsGroupLoader(this, curentType).load()
    }

    /** Flips the selection of the row with this contact id; headers never change. */
    fun toggleContact(id: String) {
        contactItems.value = contactItems.value.map { current ->
            when (current) {
                is ContactRow -> if (current.contact.id == id) current.copy(selected = !current.selected) else current
                is ContactGroupItem -> if (current.contact.id == id) current.copy(selected = !current.selected) else current
                is ContactHeader -> current
            }
        }
        updateSelection()
    }

    fun updateSelection() = updateAllSelected()

    /** Selects every row, or clears the selection when every row is already selected. */
    fun toggleSelectAll() {
        val select = !allSelected.value
        contactsState.value = contactsState.value.map {
            when (it) {
                is ContactRow -> it.copy(selected = select)
                is ContactGroupItem -> it.copy(selected = select)
                is ContactHeader -> it
            }
        }
        updateAllSelected()
    }

    /** "Backup" asks the screen for the cloud picker; "Recovery" hands the selection to the recovering screen. */
    fun result(action: String) {
        type = action.lowercase() + "_contact"
        when (action) {
            "Backup" -> events.tryEmit(Event.ChooseBackupService)
            "Recovery" -> events.tryEmit(Event.Recover(getSelectableContacts()))
        }
    }

    /** Deletes the selected contacts from the snapshot and the phone (ContactsRefresher). */
    fun deleteSelected() {
        type = "delete_contact"
        viewModelScope.launch {
            ContactsRefresher(this@ContactsViewModel).refresh()
            events.emit(Event.ContactsDeleted(true))
        }
    }

    /** Exports the selection to a VCF; stateLogin true opens Google Drive after, false Dropbox. */
    suspend fun loadContactsAll(stateLogin: Boolean) {
        ContactsFileLoader(this, stateLogin).load()
    }

    /** Re-sorts the list; choosing the current order again reverses it (ContactsSortLambda). */
    fun sortBy(order: ContactSortOrder, showHeaders: Boolean) {
        ContactsSortLambda(this, order, showHeaders).sortContacts()
    }
}

/** Drawn state of the contacts screen. */
data class ContactsScreenState(
    val loading: Boolean = true,
    val isEmpty: Boolean = false,
    val selected: List<ContactEntity> = emptyList(),
    val allSelectedFlag: Boolean = false,
) {
    fun allSelected(): Boolean = allSelectedFlag
}
