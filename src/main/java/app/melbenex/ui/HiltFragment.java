/*
 * Base class that gives MelbeNexFragment a Hilt fragment component and a wrapped context.
 * generatedComponent lazily creates the component manager on first use. Either onAttach overload
 * wraps the context and runs the one-time component step. getContext, onGetLayoutInflater and
 * getDefaultViewModelProviderFactory then hand out the wrapped context and the Hilt-backed factory
 * instead of the plain ones.
 */
package app.melbenex.ui;

import app.contacts.di.FragmentComponent;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseBindingFragment;

import com.quaravex.file_recovery_manager.features.melbenex.MelbeNexFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.viewbinding.ViewBinding;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base of {@link MelbeNexFragment}: wraps the fragment's context and creates the fragment component.
 */
public abstract class HiltFragment<VB extends ViewBinding> extends BaseBindingFragment<VB> implements GeneratedComponentManager {

    /**
     * Creates and holds the fragment component.
     */
    public volatile FragmentComponentManager componentManager;

    /**
     * Wrapper around this fragment's context.
     */
    public ContextWrapper contextWrapper;

    /**
     * The lock around component creation.
     */
    public final Object componentLock = new Object();

    /**
     * Guards the one-time component step, so it runs once even if both onAttach overloads are
     * called.
     */
    public boolean injected = false;

    /**
     * Copied from the Hilt flag in ensureContextWrapper; when true, getContext still returns the
     * wrapper after the base context has become null.
     */
    public boolean contextInjected;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            final FragmentComponent entryPoint = (FragmentComponent) generatedComponent();
            // Only the component and the fragment type are checked here.
            MelbeNexFragment fragment = (MelbeNexFragment) this;
            entryPoint.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails when the fragment is attached again to a different activity than the one its
        // existing wrapper came from.
        dagger.hilt.internal.Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained."
        );
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            final FragmentComponent entryPoint = (FragmentComponent) generatedComponent();
            // Only the component and the fragment type are checked here.
            MelbeNexFragment fragment = (MelbeNexFragment) this;
            entryPoint.getClass();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field is read without the lock and checked again
        // inside it, so concurrent first calls create only one manager.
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
        // Returns null only when the base fragment has no context and the flag is false; otherwise
        // it builds the wrapper if needed and returns it.
        if (super.getContext() == null && !contextInjected) {
            return null;
        } else {
            ensureContextWrapper();
            return contextWrapper;
        }
    }

    @NonNull
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the base factory so view models requested through this fragment are created by
        // Hilt's fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @NonNull
    @Override
    public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a wrapped context, so views inflated for this fragment see
        // the fragment's wrapped context rather than the bare activity.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void ensureContextWrapper() {
        // The wrapper is built once from the base context; later calls keep the first one, which
        // is what the activity check in onAttach compares against.
        if (contextWrapper == null) {
            ContextWrapper context = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextWrapper = context;
            contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

}
