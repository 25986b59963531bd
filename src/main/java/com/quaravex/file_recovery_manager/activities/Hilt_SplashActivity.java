package com.quaravex.file_recovery_manager.activities;

import app.core.di.AdsHelper;
import listeners.ContextAvailableListener;
import savedstate.ExtrasHolder;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.hk.draberex.ads.provider.splash.BaseSplashActivity;

import managers.ComponentManager;
import generated.GeneratedComponentOwner;

public abstract class Hilt_SplashActivity extends BaseSplashActivity implements GeneratedComponentOwner {
    public volatile ComponentManager componentManager;
    public final Object componentLock = new Object();

    public boolean injected = false;

    public ExtrasHolder savedStateHandleHolder;

    /**
     * Registered in the constructor so the listener is attached before the activity's context
     * becomes available.
     */
    public Hilt_SplashActivity () {
        super();
        this.addOnContextAvailableListener(new ContextAvailableListener(this, 2));
    }

    @Override  public final void onCreate(Bundle b) {
        super.onCreate(b);
        // The holder is only assigned when the application owns a generated component. Otherwise
        // it remains null, so onDestroy null-checks it.
        if (this.getApplication() instanceof GeneratedComponentOwner) {
            this.savedStateHandleHolder = this.componentManager().savedStateHandleHolder();
            if (this.savedStateHandleHolder.target == null) {
                this.savedStateHandleHolder.target = this.getDefaultViewModelCreationExtras();
            }
        }

    }

    public final ComponentManager componentManager() {
        // Double-checked locking: the volatile read avoids locking after the first call, and the
        // second check stops duplicate creation.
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
        // Releases the creation extras on destroy so the holder does not keep them after the
        // activity has gone.
        if (this.savedStateHandleHolder != null) {
            this.savedStateHandleHolder.target = null;
        }
    }

    /**
     * Super's factory is wrapped, not discarded, so AdsHelper can still delegate to it.
     */
    @Override public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return AdsHelper.getActivityViewModel(this, super.getDefaultViewModelProviderFactory());
    }
}
