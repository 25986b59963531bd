/*
 * Base class for the notifications fragment that wires it into a Hilt fragment component. It wraps
 * the fragment's context and layout inflater with FragmentComponentManager wrappers. It creates
 * the component manager lazily under a lock and routes the default view-model factory through
 * AdsHelper. Either onAttach overload builds the context wrapper and then fetches the component
 * once. The subclass supplies the view binding via binding().
 */
package app.notifications;

import app.contacts.di.FragmentComponent;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.core.di.AdsHelper;
import app.ui.base.BaseBindingFragment;
import com.quaravex.file_recovery_manager.features.notifications.NotificationsFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class HiltNotificationsFragmentBase<VB extends androidx.viewbinding.ViewBinding> extends BaseBindingFragment<VB> implements GeneratedComponentManager {
    /**
     * Created once in ensureContext and returned by getContext in place of the raw host context.
     */
    public ContextWrapper componentContext;
    /**
     * volatile, so the unlocked null check in generatedComponent sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Shared flag that makes the component lookup and type cast happen only on the first attach.
     */
    public boolean injected = false;
    /**
     * Set from FragmentGetContextFix. When true, getContext still returns the wrapper after the
     * host context is null.
     */
    public boolean contextAvailable;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        if (!injected) {
            injected = true;
            // Only the component and fragment types are checked; no members are injected.
            FragmentComponent entryPoint = (FragmentComponent) generatedComponent();
            NotificationsFragment f = (NotificationsFragment) HiltNotificationsFragmentBase.this;
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper cc = componentContext;
        // Throws IllegalStateException if the existing wrapper belongs to a different activity
        // than the one now attaching. A null wrapper always passes.
        dagger.hilt.internal.Preconditions.checkState(
            cc == null || FragmentComponentManager.findActivity(cc) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        ensureContext();
        if (!injected) {
            injected = true;
            // ClassCastException here means the built component is not a FragmentComponent.
            FragmentComponent entryPoint = (FragmentComponent) generatedComponent();
            NotificationsFragment f = (NotificationsFragment) HiltNotificationsFragmentBase.this;
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            Object obj;
            // Double-checked locking: the check is repeated inside the lock so only one manager is
            // ever assigned.
            synchronized ((obj = componentLock)) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Gives null when the host context is gone unless contextAvailable is true. Callers must
        // expect null.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        ensureContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the framework's default factory via AdsHelper.getFragmentViewModel and returns the
        // helper's result.
        return AdsHelper.getFragmentViewModel(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContext() {
        if (componentContext == null) {
            // Uses super.getContext(), because this class's getContext calls ensureContext and
            // would loop.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inner = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries a wrapper context, so views inflated by this fragment see
        // the fragment's component context.
        return inner.cloneInContext(FragmentComponentManager.createContextWrapper(inner, this));
    }

    /** The screen binds its own layout in binding(); the base class asks for it through createBinding. */
    @Override
    public VB createBinding(LayoutInflater inflater, android.view.ViewGroup container) {
        return binding(inflater, container);
    }

    public abstract VB binding(LayoutInflater inflater, android.view.ViewGroup container);
}
