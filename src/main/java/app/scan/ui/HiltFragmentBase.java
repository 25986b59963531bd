/*
 * Fragment base that gives its subclass a Hilt component and a Hilt-wrapped Context. The component
 * manager is built lazily under a lock. The context wrapper is built on first attach or first
 * getContext call and then reused. Both onAttach overloads share one flag so the component lookup
 * and casts run once. getContext and the layout inflater hand out the wrapper instead of the raw
 * host context.
 */
package app.scan.ui;

import app.contacts.di.FragmentComponent;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.core.di.AdsHelper;
import app.ui.base.BaseBindingFragment;

import com.quaravex.file_recovery_manager.features.loading_file_recovery.LoadingMelbeNexFragment;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class HiltFragmentBase<VB extends ViewBinding> extends BaseBindingFragment<VB> implements GeneratedComponentManager {

    /**
     * Volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Shared by both onAttach overloads, so whichever runs first performs the one-time component
     * lookup.
     */
    public boolean injected = false;
    /**
     * Captured once, together with the wrapper, from the host context.
     */
    public boolean disableGetContextFix;
    /**
     * Created once and kept. Nothing shown resets it, so it stays tied to the first host context.
     */
    public ContextWrapper wrappedContext;

    /**
     * Builds the wrapper only on the first call. It relies on super.getContext(), so it must run
     * after the fragment is attached.
     */
    public final void initContextWrapper() {
        if (wrappedContext == null) {
            Context context = super.getContext();
            wrappedContext = FragmentComponentManager.createContextWrapper(context, this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void onAttach(final Context context) {
        super.onAttach(context);
        // Runs after super.onAttach so the host context is available to the wrapper.
        initContextWrapper();
        if (!injected) {
            injected = true;
            // The component and the fragment are only cast and checked here
            FragmentComponent injector = (FragmentComponent) generatedComponent();
            // Attaching any instance that is not a LoadingMelbeNexFragment throws
            // ClassCastException here on the first attach.
            LoadingMelbeNexFragment fragment = (LoadingMelbeNexFragment) this;
            injector.getClass();
        }
    }

    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.wrappedContext;
        // Passes when no wrapper exists yet or when the wrapper's activity is this same activity.
        // Otherwise checkState throws IllegalStateException, since a retained fragment would be
        // reattached to a new activity.
        boolean validate = contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity;
        dagger.hilt.internal.Preconditions.checkState(validate, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            // The component and the fragment are only cast and checked here
            FragmentComponent injector = (FragmentComponent) generatedComponent();
            LoadingMelbeNexFragment fragment = (LoadingMelbeNexFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked read skips the lock once the manager exists, and
        // the second check stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // When detached, this returns null unless the fix flag is disabled. In that case the
        // earlier wrapper is returned even after detach.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initContextWrapper();
        return wrappedContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the default factory to AdsHelper.getFragmentViewModel and returns what it gives
        // back.
        return AdsHelper.getFragmentViewModel(this, super.getDefaultViewModelProviderFactory());
    }

    //Creates a LayoutInflater bound to the Hilt context wrapper.
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning into the wrapper context makes views inflated by this fragment see the Hilt
        // context rather than the raw activity.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

}
