package app.melbenex.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseBindingFragment;

import com.quaravex.file_recovery_manager.features.melbenex.MelbeNexFragment;

/**
 * Hilt base of {@link MelbeNexFragment}: wraps the fragment's context and creates the fragment component.
 */
public abstract class HiltFragment<VB extends I0.a_2> extends BaseBindingFragment<VB> implements w5.b_2 {

    /**
     * Creates and holds the fragment component.
     */
    public volatile u5.f_2 componentManager;

    /**
     * Wrapper around this fragment's context.
     */
    public u5.j contextWrapper;

    /**
     * The lock around component creation.
     */
    public final Object componentLock = new Object();

    public boolean injected = false;

    public boolean contextInjected;

    @Override
    public final void onAttach(Context context) {
        // The flag lets only the first of the two onAttach overloads that runs enter the block
        // below.
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            final EntryPoint entryPoint = (EntryPoint) g();
            // Only the component and the fragment type are checked here.
            MelbeNexFragment fragment = (MelbeNexFragment) this;
            entryPoint.getClass();
        }
    }

    /**
     * Older platforms call this overload as well, so it repeats the same once-only setup.
     */
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The condition holds on first attach, before the wrapper exists, or when the value taken
        // from the wrapper is this same activity.
        com.bumptech.glide.d_2.e(
                contextWrapper == null || u5.f_2.b(contextWrapper) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained."
        );
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            final EntryPoint entryPoint = (EntryPoint) g();
            // Only the component and the fragment type are checked here.
            MelbeNexFragment fragment = (MelbeNexFragment) this;
            entryPoint.getClass();
        }
    }

    /**
     * The component manager is created lazily with double-checked locking, so it is built at most
     * once.
     */
    @Override
    public final Object g() {
        // The field is volatile so that a thread skipping the lock still sees a fully built
        // instance.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new u5.f_2(this);
                }
            }
        }
        return componentManager.g();
    }

    @Nullable
    @Override
    public final Context getContext() {
        // Before attach this returns null unless contextInjected was set; otherwise it always
        // returns the wrapper, creating it if needed.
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
        return X0.f_2.m(this, super.getDefaultViewModelProviderFactory());
    }

    @NonNull
    @Override
    public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // cloneInContext leaves the inflater it was given unchanged, so only this fragment's views
        // are inflated through the wrapper.
        return inflater.cloneInContext(new u5.j(inflater, this));
    }

    /**
     * The wrapper is built once, and contextInjected is taken from the context at that moment and
     * not recomputed later.
     */
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            u5.j context = new u5.j(super.getContext(), this);
            contextWrapper = context;
            contextInjected = z3.f_2.m(super.getContext());
        }
    }

}
