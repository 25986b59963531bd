/*
 * Provides Hilt dependency wiring for a binding-based fragment. It lazily creates a
 * FragmentComponentManager and wraps the fragment's context in a component context. Both onAttach
 * overloads do the component lookup exactly once, guarded by injected, and the second overload
 * also checks that the fragment has not been moved to a different activity. getContext and
 * onGetLayoutInflater hand out the wrapped context, so views and lookups made through the fragment
 * see the component. The class casts itself to GoogleDriveFragment, so it is only usable as that
 * fragment's superclass.
 */
package app.drive2;

import app.contacts.di.FragmentComponent;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.quaravex.file_recovery_manager.features.backup.google.GoogleDriveFragment;

import app.ui.base.BaseBindingFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import app.core.di.AdsHelper;
import androidx.viewbinding.ViewBinding;

public abstract class HiltBaseFragment<VB extends ViewBinding> extends BaseBindingFragment<VB> implements GeneratedComponentManager {
    /**
     * volatile is needed so the unlocked null check in generatedComponent sees a fully published
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Holds the result of FragmentGetContextFix.isFragmentGetContextFixDisabled. When it is true,
     * getContext keeps returning the wrapper even after the base context is gone.
     */
    public boolean componentInjected;
    public ContextWrapper componentContext;
    public final Object lock = new Object();
    /**
     * Shared by both onAttach overloads, so the component lookup happens only on the first attach.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        if (!injected) {
            injected = true;
            FragmentComponent component = (FragmentComponent) generatedComponent();
            GoogleDriveFragment fragment = ((GoogleDriveFragment)this);
            // The cast to FragmentComponent and the getClass() call force the component to exist
            // and throw if the cast or the component fails. No members are set on the fragment
            // here.
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.componentContext;
        // Passes when no wrapper exists yet or when the wrapper still belongs to the same
        // activity. A second attach to a different activity fails the check with the message
        // below.
        boolean areSame = wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity;
        dagger.hilt.internal.Preconditions.checkState(areSame, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        if (!this.injected) {
            this.injected = true;
            FragmentComponent component = (FragmentComponent) generatedComponent();
            GoogleDriveFragment fragment = ((GoogleDriveFragment)this);
            component.getClass();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked lazy creation of the component manager
        if (this.componentManager == null) {
            // Two threads could both see null above. The locked second check ensures that only one
            // manager is ever created.
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null while detached, unless the context fix is disabled. Otherwise it builds the
        // wrapper on first use and returns it.
        if (super.getContext() == null && !this.componentInjected) {
            return null;
        }
        this.initContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return AdsHelper.getFragmentViewModel(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned around the wrapped context, so any view inflated for this
        // fragment resolves its context through the component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    public final void initContext() {
        // The wrapper is built once and then reused. A null base context is passed straight to
        // createContextWrapper.
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
            this.componentInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
