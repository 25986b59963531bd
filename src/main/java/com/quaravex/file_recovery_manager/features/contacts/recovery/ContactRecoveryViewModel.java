package com.quaravex.file_recovery_manager.features.contacts.recovery;

import defaults.DefaultAdsList;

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

        this.progressState = StateFlowKt.MutableStateFlow(DefaultAdsList.EMPTY);
        // progress is the same mutable flow as progressState, not a read-only copy; it starts as
        // DefaultAdsList.EMPTY.
        this.progress = this.progressState;

    }

}
