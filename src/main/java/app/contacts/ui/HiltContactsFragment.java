/*
 * Supplies the dependency-injection plumbing beneath the contacts fragment. It builds a component
 * manager lazily, wraps the fragment's context and layout inflater in component-aware wrappers,
 * and requests the component once on the first attach. componentContext is created on first need
 * and then reused by getContext and both attach paths, while injected keeps the component lookup
 * from repeating across attaches.
 */
package app.contacts.ui;

import app.contacts.di.FragmentComponent;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.core.di.AdsHelper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import android.content.ContextWrapper;
import app.ui.base.BaseBindingFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;

import com.quaravex.file_recovery_manager.features.contacts.ContactsFragment;

/**
 * Hilt base for {@link ContactsFragment}: wraps the fragment context and
 * resolves the component on first attach.
 */
public abstract class HiltContactsFragment<VB extends ViewBinding> extends BaseBindingFragment<VB>
        implements GeneratedComponentManager {

    public boolean hasBaseContext;
    public final Object componentLock = new Object();
    public boolean injected = false;
    /**
     * Volatile so the double-checked creation in generatedComponent sees a fully built manager
     * from any thread.
     */
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper componentContext;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        // Runs the component lookup only once per instance, even when both onAttach overloads are
        // invoked.
        if (!injected) {
            injected = true;
            FragmentComponent injector = (FragmentComponent) generatedComponent();
            ContactsFragment contactsFragment = (ContactsFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper injectedContext = this.componentContext;
        // Rejects an attach to a different activity: once componentContext exists, it must wrap
        // the same activity this call receives.
        dagger.hilt.internal.Preconditions.checkState(
                injectedContext == null || FragmentComponentManager.findActivity(injectedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");

        initComponentContext();
        if (!injected) {
            injected = true;
            FragmentComponent injector = (FragmentComponent) generatedComponent();
            ContactsFragment contactsFragment = (ContactsFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer test skips the lock once the manager exists, and the
        // inner test stops two threads from each creating one.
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
        // When there is no host context and no recorded flag, return null, as an unattached
        // fragment does, instead of wrapping nothing.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return AdsHelper.getFragmentViewModel(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context wrapper bound to this fragment rather than the plain host
        // context.
        return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }

    public final void initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Records, from the same base context, whether isFragmentGetContextFixDisabled holds;
            // getContext reads this flag when the base context is null.
            hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
