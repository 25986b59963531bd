package app.scanpreview;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.ui.base.BaseBindingFragment;

import com.quaravex.file_recovery_manager.features.scan_preview.ScanPreviewAllFragment;

/**
 * Base for ScanPreviewAllFragment. It sets up the component on first attach and wraps the context
 * and inflater.
 */
public abstract class ScanPreviewAllFragmentBase<VB extends ViewBinding> extends BaseBindingFragment<VB> implements w5.b_2 {
    public u5.j contextWrapper;
    public boolean contextAvailable;

    public volatile u5.f_2 componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        // The flag stops a second injector lookup when super.onAttach(context) also calls
        // onAttach(Activity) on the same instance.
        if (!injected) {
            injected = true;
            ScanPreviewAllFragment_GeneratedInjector injector = ((ScanPreviewAllFragment_GeneratedInjector) g());
            // This cast fails with ClassCastException unless the concrete class is
            // ScanPreviewAllFragment.
            ScanPreviewAllFragment fragment = ((ScanPreviewAllFragment) this);
            // Only requires the component to be present
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The condition holds only on the first attach, or when u5.f_2.b of the existing wrapper
        // equals this activity.
        com.bumptech.glide.d_2.e(contextWrapper == null || u5.f_2.b(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        if (!injected) {
            injected = true;
            ScanPreviewAllFragment_GeneratedInjector injector = ((ScanPreviewAllFragment_GeneratedInjector) g());
            ScanPreviewAllFragment fragment = ((ScanPreviewAllFragment) this);
            // Only requires the component to be present
            injector.getClass();
        }
    }

    @Override
    public final Object g() {
        // The outer check skips the lock once the manager is set. The inner check stops two
        // threads from each creating one, and volatile publishes it safely.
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
        // Returns null while the super context is null, unless contextAvailable was recorded as
        // true.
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
        // A fresh u5.j wraps the inflater on every call.
        return inflater.cloneInContext(new u5.j(inflater, this));
    }

    public final void initContext() {
        // Created only once; later calls keep the first wrapper and the first contextAvailable
        // value.
        if (contextWrapper == null) {
            contextWrapper = new u5.j(super.getContext(), this);
            contextAvailable = z3.f_2.m(super.getContext());
        }
    }
}
