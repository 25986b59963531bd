package app.scanpreview;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.ui.base.BaseBindingFragment;

import com.quaravex.file_recovery_manager.features.scan_preview.FilesEmptyFragment;

/**
 * Base for FilesEmptyFragment. It sets up the component on first attach and wraps the context and
 * inflater for this fragment.
 */
public abstract class FilesEmptyFragmentBase<VB extends ViewBinding> extends BaseBindingFragment<VB> implements w5.b_2 {
    public u5.j contextWrapper;
    public boolean contextAvailable;

    public volatile u5.f_2 componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        // super.onAttach(context) may itself call onAttach(Activity). The flag keeps the injector
        // lookup to one run per instance.
        if (!injected) {
            injected = true;
            FilesEmptyFragment_GeneratedInjector injector = (FilesEmptyFragment_GeneratedInjector) g();
            // This cast throws ClassCastException if any class other than FilesEmptyFragment
            // extends this base.
            FilesEmptyFragment fragment = (FilesEmptyFragment) this;
            // Only requires the component to be present
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The condition is true only before the first wrapper exists, or when u5.f_2.b of the
        // existing wrapper is this same activity.
        com.bumptech.glide.d_2.e(contextWrapper == null || u5.f_2.b(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        if (!injected) {
            injected = true;
            FilesEmptyFragment_GeneratedInjector injector = (FilesEmptyFragment_GeneratedInjector) g();
            FilesEmptyFragment fragment = (FilesEmptyFragment) this;
            // Only requires the component to be present
            injector.getClass();
        }
    }

    @Override
    public final Object g() {
        // Double-checked locking. The volatile field lets the unlocked read see a fully built
        // manager, and the lock builds only one.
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
        // Before attach this returns null unless contextAvailable was already set.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return X0.f_2.m(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call builds a new u5.j around the inflater; the cached contextWrapper is not
        // reused.
        return inflater.cloneInContext(new u5.j(inflater, this));
    }

    public final void initContext() {
        if (contextWrapper == null) {
            // The wrapper is built once and kept. contextAvailable is computed only at that
            // moment.
            contextWrapper = new u5.j(super.getContext(), this);
            contextAvailable = z3.f_2.m(super.getContext());
        }
    }
}
