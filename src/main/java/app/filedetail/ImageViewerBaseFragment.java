/*
 * Abstract Hilt base for the image viewer fragment. It builds a component-aware wrapper around the
 * host context and creates the fragment's component on demand. Inflation and the default
 * view-model factory are routed through that wrapper and component. The first onAttach of either
 * form creates the wrapper and fetches the component once, guarded by the injected flag. Later
 * attaches must come from the same activity.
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

import com.quaravex.file_recovery_manager.features.melbenex.detail.ImageViewerFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;

import app.core.di.AdsHelper;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class ImageViewerBaseFragment<VB extends ViewBinding> extends BaseBindingFragment<VB> implements GeneratedComponentManager {
    /**
     * Wrapper around the first host context, created lazily by initializeContext and reused
     * afterwards.
     */
    public ContextWrapper componentManager;

    /**
     * True when the get-context fix is disabled. It lets getContext return the wrapper after the
     * host context is gone.
     */
    public boolean hasContext;

    /**
     * Read without the lock in generatedComponent, so it is volatile to publish the finished
     * manager safely.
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
            // The cast throws ClassCastException unless the attached subclass is
            // ImageViewerFragment.
            ImageViewerFragment imageViewerFragment = (ImageViewerFragment) this;
        }
    }

    @Override
    public final void onAttach( final Activity activity ) {
        super.onAttach( activity );
        // Fails with IllegalStateException if the stored wrapper belongs to another activity,
        // since the wrapper is never rebuilt for a new one.
        dagger.hilt.internal.Preconditions.checkState( componentManager == null || FragmentComponentManager.findActivity( componentManager ) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained." );
        initializeContext();
        if ( !injected ) {
            injected = true;
            final FragmentComponent generatedComponent = (FragmentComponent) generatedComponent();
            ImageViewerFragment imageViewerFragment = (ImageViewerFragment) this;
        }
    }

    @Override
    public final Object generatedComponent() {
        // The first check avoids locking on later calls. The second, under componentLock, keeps
        // concurrent first calls from creating two managers.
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
        // Returns null while detached, unless hasContext keeps the old wrapper in use.
        if ( super.getContext() == null && !hasContext ) {
            return null;
        }
        initializeContext();
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the superclass's factory to AdsHelper.getFragmentViewModel and returns whatever
        // factory that gives back.
        return AdsHelper.getFragmentViewModel(
                this, super.getDefaultViewModelProviderFactory() );
    }

    @Override
    public final LayoutInflater onGetLayoutInflater( final Bundle savedInstanceState ) {
        LayoutInflater superInflater = super.onGetLayoutInflater( savedInstanceState );
        // Views inflated through this inflater get the wrapper as their context, not the plain one
        // from the superclass.
        return superInflater.cloneInContext( FragmentComponentManager.createContextWrapper( superInflater, this ) );
    }

    public final void initializeContext() {
        // The guard makes the wrapper and the flag come from the first context only. Later
        // contexts are ignored here and checked in onAttach(Activity).
        if ( componentManager == null ) {
            componentManager = FragmentComponentManager.createContextWrapper( super.getContext(), this );
            hasContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
