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
import contactsui.FileRecoveryUiState
import app.drive.ContactRepository
import app.storage.entity.ContactEntity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.notifications.AppComparator

class ContactsViewModel(
    private val repository: ContactRepository
) : SubscriptionViewModel() {
    
    private val contactsState = MutableStateFlow<List<ContactListItem>>(emptyList())
    val contactsFlow: StateFlow<List<ContactListItem>> = contactsState.asStateFlow()
    
    private val selectionMode = MutableStateFlow(false)
    val selectionModeFlow: StateFlow<Boolean> = selectionMode
    val allSelected = MutableStateFlow(false)
    val allSelectedFlow: StateFlow<Boolean> = allSelected
    var sortOrder = ContactSortOrder.NAME
        private set
    private val uiState = MutableStateFlow(FileRecoveryUiState)
    val uiStateFlow: StateFlow<FileRecoveryUiState> = uiState.asStateFlow()
    
    override fun onCleared() {
        contactsState.value = emptyList()
    }
    
    private fun getSortComparator(): Comparator<ContactEntity> {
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
}
