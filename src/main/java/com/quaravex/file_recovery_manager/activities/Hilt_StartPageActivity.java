package com.quaravex.file_recovery_manager.activities;

import app.core.di.AdsHelper;
import listeners.ContextAvailableListener;
import savedstate.ExtrasHolder;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.hk.draberex.startpage.startpage.BaseStartPageActivity;

import managers.ComponentManager;
import generated.GeneratedComponentOwner;

public abstract class Hilt_StartPageActivity extends BaseStartPageActivity implements GeneratedComponentOwner {
    public volatile ComponentManager componentManager;
    public final Object componentLock = new Object();

    public boolean injected = false;

    public ExtrasHolder savedStateHandleHolder;

    /**
     * Registered in the constructor so the listener is attached before the activity's context
     * becomes available.
     */
    public Hilt_StartPageActivity () {
        super();
        this.addOnContextAvailableListener(new ContextAvailableListener(this, 3));
    }

    @Override  public final void onCreate(Bundle b) {
        super.onCreate(b);
        // The holder is set only when the application owns a generated component. Otherwise it
        // stays null, hence the guard in onDestroy.
        if (this.getApplication() instanceof GeneratedComponentOwner) {
            this.savedStateHandleHolder = this.componentManager().savedStateHandleHolder();
            if (this.savedStateHandleHolder.target == null) {
                this.savedStateHandleHolder.target = this.getDefaultViewModelCreationExtras();
            }
        }

    }

    public final ComponentManager componentManager() {
        // Double-checked locking on a volatile field guarantees one ComponentManager per activity,
        // created lazily on first use.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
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
        // Clears the stored extras so the holder holds no reference to them once this activity is
        // destroyed.
        if (this.savedStateHandleHolder != null) {
            this.savedStateHandleHolder.target = null;
        }
    }

    /**
     * Super's default factory is passed in and wrapped, keeping it as the delegate.
     */
    @Override public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return AdsHelper.getActivityViewModel(this, super.getDefaultViewModelProviderFactory());
    }
}
