/*
 * Base class that hooks the scan preview fragment into a Dagger Hilt fragment component. On attach
 * it makes a context wrapper once and creates the component lazily; getContext returns that
 * wrapper, the layout inflater is cloned onto a wrapped context and the default view model factory
 * is wrapped, so the fragment, its views and its view models share one component-aware context.
 * The concrete class must be ScanPreviewFragment, as attach casts this to it.
 */
package app.scanpreview;

import app.contacts.di.FragmentComponent;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.ui.base.BaseBindingFragment;

import com.quaravex.file_recovery_manager.features.scan_preview.ScanPreviewFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class ScanPreviewFragmentBase<VB extends ViewBinding> extends BaseBindingFragment<VB> implements GeneratedComponentManager {
    /**
     * Assigned once by initContext and kept, which lets onAttach(Activity) detect an attach to a
     * different activity.
     */
    public ContextWrapper contextWrapper;
    public boolean contextAvailable;

    /**
     * Volatile so the lock-free first check in generatedComponent sees a fully constructed
     * manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        // The flag limits this block to one run per instance, whichever attach overload arrives
        // first or how often attach happens.
        if (!injected) {
            injected = true;
            FragmentComponent injector = (FragmentComponent) generatedComponent();
            ScanPreviewFragment fragment = ((ScanPreviewFragment) this);
            // Only requires the component to be present
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // If a wrapper already exists, its activity must match the attaching one, or an
        // IllegalStateException is thrown.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        if (!injected) {
            injected = true;
            FragmentComponent injector = (FragmentComponent) generatedComponent();
            ScanPreviewFragment fragment = ((ScanPreviewFragment) this);
            // Only requires the component to be present
            injector.getClass();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: only the first caller builds the manager under componentLock,
        // and later callers skip the lock.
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
        // Returns null only when the base context is missing and the flag set by initContext is
        // false; otherwise the stored wrapper comes back.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning onto a wrapped context gives views inflated for this fragment a context tied to
        // it.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void initContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextAvailable = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
