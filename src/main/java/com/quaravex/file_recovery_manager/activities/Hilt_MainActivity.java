/*
 * Connects BaseAppActivity to a Hilt activity component while leaving its ViewBinding type VB open
 * for subclasses. generatedComponent and onCreate share one component manager, built on first use.
 * When the Application is a GeneratedComponentManager, onCreate stores that manager's saved-state
 * holder, and onDestroy clears it. The default view-model factory goes through AdsHelper.
 */
package com.quaravex.file_recovery_manager.activities;

import androidx.viewbinding.ViewBinding;

import app.core.di.AdsHelper;
import listeners.ContextAvailableListener;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.quaravex.file_recovery_manager.base.BaseAppActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_MainActivity<VB extends ViewBinding> extends BaseAppActivity<VB> implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();

    public boolean injected = false;

    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_MainActivity () {
        super();
        // Added at construction time so the listener exists before ComponentActivity dispatches
        // context availability inside onCreate.
        this.addOnContextAvailableListener(new ContextAvailableListener(this, 1));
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
     * volatile plus a second null check under componentLock guarantees one manager per activity,
     * even when two threads find the field null at once, and lets readers see it fully built.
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
        // Null whenever onCreate skipped the holder because the Application was not a
        // GeneratedComponentManager.
        if (this.savedStateHandleHolder != null) {
            this.savedStateHandleHolder.clear();
        }
    }

    @Override public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return AdsHelper.getActivityViewModel(this, super.getDefaultViewModelProviderFactory());
    }
}
