/*
 * Base fragment that supplies a Hilt component and a wrapped Context. Attach builds the
 * ContextWrapper once and sets injected. generatedComponent lazily creates a single
 * FragmentComponentManager under a lock, and getContext and onGetLayoutInflater hand out contexts
 * wrapped for this fragment. The casts mean a subclass that is not a YourFileDetailFragment fails
 * with ClassCastException on first attach.
 */
package app.detail;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseBindingFragment;

import com.quaravex.file_recovery_manager.features.yourfiles.your_detail.YourFileDetailFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.viewbinding.ViewBinding;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import app.contacts.di.FragmentComponent;

public abstract class BaseHiltFragment<VB extends ViewBinding> extends BaseBindingFragment<VB> implements GeneratedComponentManager {

    public final Object componentLock = new Object();
    /**
     * volatile, so the unlocked null test in generatedComponent sees a fully assigned manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public ContextWrapper contextWrapper;
    /**
     * Read from a Hilt flag on the base context. When true, getContext returns the wrapper even
     * after the base context is gone.
     */
    public boolean hasBaseContext;
    /**
     * Makes the attach-time component lookup run once across both onAttach overloads.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            // Nothing is injected into this fragment; only the component and fragment types are checked.
            FragmentComponent fragmentComponent = (FragmentComponent) generatedComponent();
            YourFileDetailFragment yourFileDetailFragment = (YourFileDetailFragment) this;
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Re-attaching is allowed only to the Activity the existing wrapper was built from, so a
        // retained fragment moved to a new Activity fails here.
        dagger.hilt.internal.Preconditions.checkState(this.contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            FragmentComponent fragmentComponent = (FragmentComponent) generatedComponent();
            YourFileDetailFragment yourFileDetailFragment = (YourFileDetailFragment) this;
        }
    }

    // Returns a generated, internal component.
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            // The second null test inside the lock stops two threads from each creating a manager.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null before attach unless the flag is set, so callers must handle a missing
        // context.
        if (super.getContext() == null && !hasBaseContext) return null;
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned onto a wrapper so the views it inflates see the fragment's
        // wrapped context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void initContextWrapper() {
        // The wrapper is built only once and later attaches keep it, which is why
        // onAttach(Activity) checks that the Activity matches.
        if (contextWrapper == null) {
            Context ctx = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(ctx, this);
            hasBaseContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
