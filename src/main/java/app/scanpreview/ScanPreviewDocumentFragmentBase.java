/*
 * Base class linking the document preview fragment to a Dagger Hilt fragment component. A context
 * wrapper is created once on attach and the component is built lazily on first request; getContext
 * returns that wrapper, the layout inflater is cloned onto a wrapped context, and the view model
 * factory is wrapped, so all of them work from the same component-aware context. The concrete
 * class must be ScanPreviewDocumentFragment, because attach casts this to it.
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

import com.quaravex.file_recovery_manager.features.scan_preview.ScanPreviewDocumentFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class ScanPreviewDocumentFragmentBase<VB extends ViewBinding> extends BaseBindingFragment<VB> implements GeneratedComponentManager {
    /**
     * Built once by initContext and never reset, so a later attach can be checked against the
     * activity it came from.
     */
    public ContextWrapper contextWrapper;
    public boolean contextAvailable;

    /**
     * Volatile so the check made outside the lock in generatedComponent never observes a partly
     * built manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        // The flag makes this block run only once per instance, even when both attach overloads or
        // several attaches reach it.
        if (!injected) {
            injected = true;
            FragmentComponent injector = (FragmentComponent) generatedComponent();
            ScanPreviewDocumentFragment fragment = ((ScanPreviewDocumentFragment) this);
            // Only requires the component to be present
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects with IllegalStateException an attach to an activity other than the one behind
        // the wrapper already built.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        if (!injected) {
            injected = true;
            FragmentComponent injector = (FragmentComponent) generatedComponent();
            ScanPreviewDocumentFragment fragment = ((ScanPreviewDocumentFragment) this);
            // Only requires the component to be present
            injector.getClass();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: concurrent first calls serialize on componentLock and only one
        // manager is ever created.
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
        // Null is returned only when the base context is missing and the flag recorded by
        // initContext is false; in every other case the stored wrapper is returned.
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
        // Inflated views receive a context wrapped for this fragment rather than the plain host
        // context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void initContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextAvailable = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
