/*
 * Connects BaseSplashActivity to a Hilt activity component. One component manager, created on
 * first use, serves both generatedComponent and onCreate. onCreate takes the saved-state holder
 * from it only when the Application is a GeneratedComponentManager, giving it default creation
 * extras if invalid, and onDestroy clears the holder. AdsHelper wraps the view-model factory.
 */
package com.quaravex.file_recovery_manager.activities;

import app.core.di.AdsHelper;
import listeners.ContextAvailableListener;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.hk.draberex.ads.provider.splash.BaseSplashActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_SplashActivity extends BaseSplashActivity implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();

    public boolean injected = false;

    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_SplashActivity () {
        super();
        // The constructor is the earliest point to register, ahead of the context-available
        // dispatch that ComponentActivity performs during onCreate.
        this.addOnContextAvailableListener(new ContextAvailableListener(this, 2));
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
     * Double-checked locking keeps one manager per activity: volatile publishes the finished
     * object to other threads, and rechecking inside the lock stops a second construction by a
     * thread that lost the race.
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
        // The field is never set when the Application is not a GeneratedComponentManager, so it
        // can be null here.
        if (this.savedStateHandleHolder != null) {
            this.savedStateHandleHolder.clear();
        }
    }

    @Override public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return AdsHelper.getActivityViewModel(this, super.getDefaultViewModelProviderFactory());
    }
}
