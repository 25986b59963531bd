/*
 * Abstract Hilt base for the file detail fragment. It wraps the host context in a component-aware
 * wrapper, builds the fragment's component lazily, and routes inflation and view-model creation
 * through them. Both onAttach forms make the wrapper first, then request the component once,
 * guarded by the injected flag. getContext and onGetLayoutInflater hand out the wrapped context,
 * so lookups from inside the fragment see it rather than the raw host.
 */
package app.filedetail;

import app.contacts.di.FragmentComponent;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import app.ui.base.BaseBindingFragment;

import com.quaravex.file_recovery_manager.features.melbenex.detail.FileDetailFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;

import app.core.di.AdsHelper;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class FileDetailBaseFragment<VB extends ViewBinding> extends BaseBindingFragment<VB> implements GeneratedComponentManager {
    /**
     * Context wrapper built on the first attach. No shown code clears it, so later attaches reuse
     * it.
     */
    public ContextWrapper componentManager;

    /**
     * Set from the get-context fix flag. When the fix is disabled it is true, and getContext keeps
     * returning the wrapper even while the fragment has no host context.
     */
    public boolean hasContext;

    /**
     * Volatile so the double-checked creation in generatedComponent sees a fully built manager
     * without taking the lock on every call.
     */
    public volatile FragmentComponentManager generatedComponentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public final void onAttach( final Context context ) {
        super.onAttach( context );
        initializeContext();
        if ( !injected ) {
            injected = true;
            // Injection runs once; only the component and fragment casts remain
            final FragmentComponent generatedComponent = (FragmentComponent) generatedComponent();
            // The cast throws ClassCastException if the attached subclass is not
            // FileDetailFragment.
            FileDetailFragment fileDetailFragment = (FileDetailFragment) this;
        }
    }

    @Override
    public final void onAttach( final Activity activity ) {
        super.onAttach( activity );
        // Throws IllegalStateException when a second attach comes from a different activity. The
        // wrapper keeps the first context, so it would otherwise serve the old activity.
        dagger.hilt.internal.Preconditions.checkState( componentManager == null || FragmentComponentManager.findActivity( componentManager ) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained." );
        initializeContext();
        if ( !injected ) {
            injected = true;
            final FragmentComponent generatedComponent = (FragmentComponent) generatedComponent();
            FileDetailFragment fileDetailFragment = (FileDetailFragment) this;
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation: the unlocked test skips the lock once the manager exists, and
        // the locked test stops two threads from both building one.
        if ( generatedComponentManager == null ) {
            synchronized ( componentLock ) {
                if ( generatedComponentManager == null ) {
                    generatedComponentManager = new FragmentComponentManager( this );
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // With no host context, returns null unless hasContext was set to true on an earlier
        // attach.
        if ( super.getContext() == null && !hasContext ) {
            return null;
        }
        initializeContext();
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return AdsHelper.getFragmentViewModel(
                this, super.getDefaultViewModelProviderFactory() );
    }

    @Override
    public final LayoutInflater onGetLayoutInflater( final Bundle savedInstanceState ) {
        LayoutInflater superInflater = super.onGetLayoutInflater( savedInstanceState );
        // Clones the parent inflater with a wrapper context, so layouts inflated for this fragment
        // resolve their context through its component.
        return superInflater.cloneInContext( FragmentComponentManager.createContextWrapper( superInflater, this ) );
    }

    public final void initializeContext() {
        // Runs only while no wrapper exists, so the hasContext flag is also read just once, from
        // the first context seen.
        if ( componentManager == null ) {
            componentManager = FragmentComponentManager.createContextWrapper( super.getContext(), this );
            hasContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
