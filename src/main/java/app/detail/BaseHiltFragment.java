package app.detail;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.o0_2;

import app.ui.base.BaseBindingFragment;

import com.quaravex.file_recovery_manager.features.yourfiles.your_detail.YourFileDetailFragment;

/**
 * Abstract, but onAttach casts this to YourFileDetailFragment, so any other subclass throws
 * ClassCastException on first attach.
 */
public abstract class BaseHiltFragment<VB extends I0.a_2> extends BaseBindingFragment<VB> implements w5.b_2 {

    public final Object componentLock = new Object();
    public volatile u5.f_2 componentManager;
    public u5.j contextWrapper;
    public boolean hasBaseContext;
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // The injected flag makes the casts run once, even when both onAttach overloads are called
        // for one attach.
        if (!injected) {
            injected = true;
            // Nothing is injected into this fragment; only the component and fragment types are checked.
            FragmentComponent fragmentComponent = (FragmentComponent) g();
            YourFileDetailFragment yourFileDetailFragment = (YourFileDetailFragment) this;
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Attaching to a different activity is rejected once a wrapper exists, because the wrapper
        // is built once and never rebuilt.
        com.bumptech.glide.d_2.e(this.contextWrapper == null || u5.f_2.b(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            FragmentComponent fragmentComponent = (FragmentComponent) g();
            YourFileDetailFragment yourFileDetailFragment = (YourFileDetailFragment) this;
        }
    }

    // Returns a generated, internal component.
    @Override
    public final Object g() {
        // componentManager is volatile and checked again under the lock, so it is created at most
        // once across threads.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new u5.f_2(this);
                }
            }
        }
        return componentManager.g();
    }

    @Override
    public final Context getContext() {
        // With no host context and no recorded base context, this returns null instead of wrapping
        // a null context.
        if (super.getContext() == null && !hasBaseContext) return null;
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final o0_2 getDefaultViewModelProviderFactory() {
        return X0.f_2.m(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a wrapped context, so inflated views get the wrapper rather
        // than the plain host context.
        return inflater.cloneInContext(new u5.j(inflater, this));
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            Context ctx = super.getContext();
            contextWrapper = new u5.j(ctx, this);
            // Set from the same context, and only when the wrapper is first built.
            hasBaseContext = z3.f_2.m(super.getContext());
        }
    }
}
