/*
 * Fragment base that hooks a Hilt FragmentComponentManager into a binding-based fragment, for the
 * tab-page fragment. The first attach wraps the host context and fetches the component once,
 * guarded by a flag. getContext and the layout inflater hand out the wrapped context. The manager
 * is created lazily under a lock. onBindingCleared is an empty hook for subclasses.
 */
package app.ui;

import app.contacts.di.FragmentComponent;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.core.di.AdsHelper;
import app.ui.base.BaseBindingFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import androidx.viewbinding.ViewBinding;

public abstract class HiltFragmentBaseAlt<VB extends ViewBinding> extends BaseBindingFragment<VB> implements GeneratedComponentManager {

    /**
     * Volatile, so the unlocked first check in generatedComponent reads a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Flipped before the component is fetched, so later attaches never repeat this block.
     */
    public boolean injected = false;
    public ContextWrapper contextWrapper;
    public boolean hasParentContext;

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initContext();
        // Injection runs only on the first attach.
        if (!injected) {
            injected = true;
            FragmentComponent componentImpl = (FragmentComponent) generatedComponent();
            // These casts require this instance to be a YourFilesTabFragment; any other subclass
            // throws ClassCastException on its first attach.
            YourFilesTabFragment fragment = (YourFilesTabFragment) this;
            componentImpl.getClass();
        }
    }

    @Override
    public final void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Re-attaching to an activity other than the one behind the existing wrapper throws
        // IllegalStateException.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        if (!injected) {
            injected = true;
            FragmentComponent componentImpl = (FragmentComponent) generatedComponent();
            YourFilesTabFragment fragment = (YourFilesTabFragment) this;
            componentImpl.getClass();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation of the component manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Nullable
    @Override
    public final Context getContext() {
        // Null is returned only without a base context and with the flag from initContext false.
        // Otherwise the wrapper is built lazily and returned.
        if (super.getContext() == null && !hasParentContext) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @NonNull
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return AdsHelper.getFragmentViewModel(this, super.getDefaultViewModelProviderFactory());
    }

    @NonNull
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries the Hilt wrapper, so views inflated for this fragment
        // receive it as their context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    public final void initContext() {
        // Built once. Later calls keep the first wrapper even if super.getContext() changes.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /** Runs when the tab's view binding is let go (the tab page overrides it). */
    public void onBindingCleared() {
    }
}
