/*
 * Connects LanguageActivity's base, BaseLanguageActivity, to a Hilt activity component. A lazily
 * built component manager backs generatedComponent and onCreate. In onCreate the saved-state
 * holder is taken from that manager when the Application is a GeneratedComponentManager, and
 * onDestroy clears it. AdsHelper wraps the default view-model factory.
 */
package com.quaravex.file_recovery_manager.activities;

import app.core.di.AdsHelper;
import listeners.ContextAvailableListener;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.hk.draberex.startpage.language.BaseLanguageActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_LanguageActivity extends BaseLanguageActivity implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();

    public boolean injected = false;

    public SavedStateHandleHolder savedStateHandleHolder;

    /**
     * Registering in the constructor puts the listener in place before ComponentActivity reports
     * the context available during onCreate.
     */
    public Hilt_LanguageActivity () {
        super();
        this.addOnContextAvailableListener(new ContextAvailableListener(this, 0));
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
     * Double-checked locking: volatile makes a published manager visible to every thread, and the
     * second null check inside the lock stops two threads that both saw null from building two
     * managers.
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
        // The holder stays null when the Application is not a GeneratedComponentManager, hence
        // this check.
        if (this.savedStateHandleHolder != null) {
            this.savedStateHandleHolder.clear();
        }
    }

    @Override public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return AdsHelper.getActivityViewModel(this, super.getDefaultViewModelProviderFactory());
    }
}
