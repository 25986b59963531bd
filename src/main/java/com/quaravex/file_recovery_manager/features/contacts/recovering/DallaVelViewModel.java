/*
 * Holds state for a contacts screen: a search query starting as "", a loading flag starting false
 * and a selection starting as an empty list. Each public read field is the very same mutable flow
 * as its State field, not a read-only view, so writes through either name reach the same
 * observers.
 */
package com.quaravex.file_recovery_manager.features.contacts.recovering;

import kotlin.collections.CollectionsKt;

import app.ui.base.SubscriptionViewModel;

import app.drive.ContactRepository;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class DallaVelViewModel extends SubscriptionViewModel {
    public final ContactRepository repository;
    public final MutableStateFlow<String> searchQueryState;
    public final MutableStateFlow<String> searchQuery;
    /**
     * Field initializers run before the constructor body, so loadingState already holds its flow
     * when the constructor copies it into loading.
     */
    public final MutableStateFlow loadingState = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    public final MutableStateFlow<Boolean> loading;
    public final MutableStateFlow selectedItemsState;
    public final MutableStateFlow selectedItems;

    public DallaVelViewModel(ContactRepository contactRepository) {
        this.repository = contactRepository;

        this.searchQueryState = StateFlowKt.MutableStateFlow("");
        this.searchQuery = this.searchQueryState;

        this.loading = this.loadingState;

        this.selectedItemsState = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
        this.selectedItems = this.selectedItemsState;
    }
}
