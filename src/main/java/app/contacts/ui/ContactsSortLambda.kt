/*
 * Reorders the contact list held in the view model's state. The current items are split into loose
 * contact rows and group items, each part is sorted by name or timestamp, and the parts are
 * written back, optionally under section headers. The view model's stored sort order decides
 * between a fresh sort in the order's default direction and a flip of the current direction. The
 * call updates both the state and the stored order, so the next call sees this one's choice.
 */
package app.contacts.ui

import com.quaravex.file_recovery_manager.features.contacts.ContactsViewModel
import app.contacts.items.ContactGroupItem
import app.contacts.items.ContactHeader
import app.contacts.items.ContactRow
import app.contacts.items.ContactListItem

/**
 * Holds the view model whose state it rewrites, the order requested by this call, and whether
 * section headers go into the rebuilt list.
 */
class ContactsSortLambda(
    private val viewModel: ContactsViewModel,
    private val sortOrder: ContactSortOrder,
    private val showHeaders: Boolean,
) {
    // Re-selecting the current sort order reverses the list direction.
    fun sortContacts() {
        // Header items already in the state are dropped by the two type filters below and rebuilt
        // at the end, so repeated calls do not stack headers.
        val currentList = viewModel.contactsState.value.toMutableList()
        var loose = currentList.filterIsInstance<ContactRow>()
        var grouped = currentList.filterIsInstance<ContactGroupItem>()

        // Sort loose contacts
        loose =
            when (sortOrder) {
                ContactSortOrder.NAME -> {
                    if (viewModel.sortOrder == ContactSortOrder.NAME) {
                        // The direction is read from the two ends only. If the first and last
                        // names match, ignoring case, the rows keep their current order. This
                        // includes an empty or one-item list, where both ends are null.
                        if (loose.firstOrNull()?.contact?.contactName?.lowercase() == loose.lastOrNull()?.contact?.contactName?.lowercase()) {
                            loose
                        } else {
                            // A null name counts as an empty string here. Example: rows ordered
                            // alice, bob, carl give "alice" > "carl" false, so they are sorted
                            // descending into carl, bob, alice. A second call sees "carl" >
                            // "alice" and sorts them ascending again.
                            if ((loose.firstOrNull()?.contact?.contactName?.lowercase() ?: "") >
                                (loose.lastOrNull()?.contact?.contactName?.lowercase() ?: "")
                            ) {
                                loose.sortedWith(compareBy { it.contact?.contactName?.lowercase() })
                            } else {
                                loose.sortedWith(compareByDescending { it.contact?.contactName?.lowercase() })
                            }
                        }
                    } else {
                        // Switching to name order from another order always starts ascending on
                        // lowercased names, with null names first as compareBy places them.
                        loose.sortedWith(compareBy { it.contact?.contactName?.lowercase() })
                    }
                }

                ContactSortOrder.DATE_OLD_TO_NEW -> {
                    if (viewModel.sortOrder == ContactSortOrder.DATE_OLD_TO_NEW) {
                        // Same end-to-end check on timestamps, with a missing timestamp counted as
                        // 0 in the comparison below.
                        if (loose.firstOrNull()?.contact?.timestamp == loose.lastOrNull()?.contact?.timestamp) {
                            loose
                        } else {
                            // Example: timestamps 100, 200, 300 give 100 > 300 false, so the rows
                            // become 300, 200, 100.
                            if ((loose.firstOrNull()?.contact?.timestamp ?: 0L) > (loose.lastOrNull()?.contact?.timestamp ?: 0L)) {
                                loose.sortedWith(compareBy { it.contact?.timestamp })
                            } else {
                                loose.sortedWith(compareByDescending { it.contact?.timestamp })
                            }
                        }
                    } else {
                        loose.sortedWith(compareBy { it.contact?.timestamp })
                    }
                }

                ContactSortOrder.DATE_NEW_TO_OLD -> {
                    if (viewModel.sortOrder == ContactSortOrder.DATE_NEW_TO_OLD) {
                        if (loose.firstOrNull()?.contact?.timestamp == loose.lastOrNull()?.contact?.timestamp) {
                            loose
                        } else {
                            // When re-selected, this order flips exactly like oldest-first, so the
                            // end check alone picks the direction.
                            if ((loose.firstOrNull()?.contact?.timestamp ?: 0L) > (loose.lastOrNull()?.contact?.timestamp ?: 0L)) {
                                loose.sortedWith(compareBy { it.contact?.timestamp })
                            } else {
                                loose.sortedWith(compareByDescending { it.contact?.timestamp })
                            }
                        }
                    } else {
                        // A fresh switch to newest-first sorts by descending timestamp.
                        loose.sortedWith(compareByDescending { it.contact?.timestamp })
                    }
                }
            }

        // Sort grouped contacts
        grouped =
            when (sortOrder) {
                // Group items go through the same three cases as the loose rows. Each part is
                // judged by its own first and last item, so the two parts can flip independently.
                ContactSortOrder.NAME -> {
                    if (viewModel.sortOrder == ContactSortOrder.NAME) {
                        if (grouped.firstOrNull()?.contact?.contactName?.lowercase() ==
                            grouped.lastOrNull()?.contact?.contactName?.lowercase()
                        ) {
                            grouped
                        } else {
                            if ((grouped.firstOrNull()?.contact?.contactName?.lowercase() ?: "") >
                                (grouped.lastOrNull()?.contact?.contactName?.lowercase() ?: "")
                            ) {
                                grouped.sortedWith(compareBy { it.contact?.contactName?.lowercase() })
                            } else {
                                grouped.sortedWith(compareByDescending { it.contact?.contactName?.lowercase() })
                            }
                        }
                    } else {
                        grouped.sortedWith(compareBy { it.contact?.contactName?.lowercase() })
                    }
                }

                ContactSortOrder.DATE_OLD_TO_NEW -> {
                    if (viewModel.sortOrder == ContactSortOrder.DATE_OLD_TO_NEW) {
                        if (grouped.firstOrNull()?.contact?.timestamp == grouped.lastOrNull()?.contact?.timestamp) {
                            grouped
                        } else {
                            if ((grouped.firstOrNull()?.contact?.timestamp ?: 0L) > (grouped.lastOrNull()?.contact?.timestamp ?: 0L)) {
                                grouped.sortedWith(compareBy { it.contact?.timestamp })
                            } else {
                                grouped.sortedWith(compareByDescending { it.contact?.timestamp })
                            }
                        }
                    } else {
                        grouped.sortedWith(compareBy { it.contact?.timestamp })
                    }
                }

                ContactSortOrder.DATE_NEW_TO_OLD -> {
                    if (viewModel.sortOrder == ContactSortOrder.DATE_NEW_TO_OLD) {
                        if (grouped.firstOrNull()?.contact?.timestamp == grouped.lastOrNull()?.contact?.timestamp) {
                            grouped
                        } else {
                            if ((grouped.firstOrNull()?.contact?.timestamp ?: 0L) > (grouped.lastOrNull()?.contact?.timestamp ?: 0L)) {
                                grouped.sortedWith(compareBy { it.contact?.timestamp })
                            } else {
                                grouped.sortedWith(compareByDescending { it.contact?.timestamp })
                            }
                        }
                    } else {
                        grouped.sortedWith(compareByDescending { it.contact?.timestamp })
                    }
                }
            }

        // A new list is built rather than editing currentList, so the assignment below hands the
        // state a different list object.
        val finalList = mutableListOf<ContactListItem>()

        if (showHeaders) {
            if (loose.isNotEmpty()) {
                // Each header is added only when its part is non-empty, so an empty part leaves no
                // header on its own.
                finalList.add(ContactHeader("0"))
                finalList.addAll(loose)
            }
            if (grouped.isNotEmpty()) {
                finalList.add(ContactHeader("1"))
                finalList.addAll(grouped)
            }
        } else {
            finalList.addAll(grouped)
        }

        // The stored order is what the next call compares against to choose between a fresh sort
        // and a flip, so it must be set on every call.
        viewModel.contactsState.value = finalList
        viewModel.sortOrder = sortOrder
    }
}
