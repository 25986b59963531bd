/*
 * Connects BaseStartPageActivity to a Hilt activity component. A single component manager, made on
 * first request, feeds generatedComponent and onCreate. onCreate reads the saved-state holder from
 * it when the Application is a GeneratedComponentManager, and onDestroy clears it if it was set.
 * AdsHelper wraps the view-model factory returned here.
 */
package com.quaravex.file_recovery_manager.activities;

import app.core.di.AdsHelper;
import listeners.ContextAvailableListener;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.hk.draberex.startpage.startpage.BaseStartPageActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_StartPageActivity extends BaseStartPageActivity implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();

    public boolean injected = false;

    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_StartPageActivity () {
        super();
        // Registered from the constructor so the listener is attached before ComponentActivity
        // signals that a context is available in onCreate.
        this.addOnContextAvailableListener(new ContextAvailableListener(this, 3));
    }

    @Override  public final void onCreate(Bundle b) {
        super.onCreate(b);
        if (this.getApplication() instanceof GeneratedComponentManager) {
            this.savedStateHandleHolder = this.componentManager().getSavedStateHandleHolder();
            if (this.savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }

    }

    /**
     * The volatile field and the repeated null check under componentLock ensure concurrent first
     * callers share one manager and never see a partly built one.
     */
    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }

        return this.componentManager;
    }

    @Override public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Skipped when onCreate never stored a holder because the Application was not a
        // GeneratedComponentManager.
        if (this.savedStateHandleHolder != null) {
            this.savedStateHandleHolder.clear();
        }
    }

    @Override public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return AdsHelper.getActivityViewModel(this, super.getDefaultViewModelProviderFactory());
    }
}
