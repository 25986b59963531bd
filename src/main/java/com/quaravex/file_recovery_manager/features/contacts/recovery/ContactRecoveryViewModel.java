package com.quaravex.file_recovery_manager.features.contacts.recovery;

import kotlin.collections.CollectionsKt;

import androidx.lifecycle.ViewModel;

import app.drive.ContactRepository;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ContactRecoveryViewModel extends ViewModel {
    public final ContactRepository repository;
    public final MutableStateFlow progressState;
    public final MutableStateFlow progress;

    public ContactRecoveryViewModel(ContactRepository contactRepository) {
        this.repository = contactRepository;

        this.progressState = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
        // progress is the same mutable flow as progressState, not a read-only copy; it starts as
        // CollectionsKt.emptyList().
        this.progress = this.progressState;

    }

    /** The recovered contacts (CheckItems with their VCF names) the list shows. */
    @SuppressWarnings("unchecked")
    public final kotlinx.coroutines.flow.StateFlow<java.util.List<Object>> getAppSettings() {
        return (kotlinx.coroutines.flow.StateFlow<java.util.List<Object>>) this.progress;
    }
}
