/*
 * Exposes one StateFlow, built by stateInWhileSubscribed from the Flow in the binding's second
 * slot with true as its default, and handed out by getIsConnected.
 */
package com.quaravex.file_recovery_manager.activities;

import app.ads.AdBinding;
import app.ui.base.SubscriptionViewModel;

import java.util.concurrent.atomic.AtomicInteger;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

public final class MainActivityViewModel extends SubscriptionViewModel {
    public final StateFlow state;

    public MainActivityViewModel(AdBinding managers) {
        // A raw cast, so the element type is not checked here; getIsConnected's Boolean cast holds
        // only if this flow emits Booleans.
        Flow adsShownFlow = (Flow) managers.second;
        Boolean defaultValue = true;
        this.state = this.stateInWhileSubscribed(adsShownFlow, defaultValue);
        AtomicInteger refreshTrigger = new AtomicInteger(0);
    }

    /** Whether the device is online (state under the name the main screen reads). */
    @SuppressWarnings("unchecked")
    public StateFlow<Boolean> getIsConnected() {
        return (StateFlow<Boolean>) state;
    }
}
