/*
 * Base fragment that gives DropBoxFragment its Hilt dependency-injection plumbing. It wraps the
 * host context, builds one component manager lazily, and routes the default view-model factory and
 * layout inflater through helpers. Both onAttach variants create the context wrapper before the
 * injection step. The injected flag limits that step to the first attach. getContext and
 * onGetLayoutInflater hand out the wrapped context instead of the raw one.
 */
package app.dropbox.actions;

import app.contacts.di.FragmentComponent;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.core.di.AdsHelper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import android.content.ContextWrapper;
import app.ui.base.BaseBindingFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import com.quaravex.file_recovery_manager.features.backup.dropbox.DropBoxFragment;
import androidx.viewbinding.ViewBinding;

public abstract class InjectableFragment<VB extends ViewBinding> extends BaseBindingFragment<VB> implements GeneratedComponentManager {
   public ContextWrapper contextWrapper;
   /**
    * Lock for creating componentManager. The volatile field plus the second null check inside the
    * lock ensure that concurrent callers end up with a single manager.
    */
   public final Object componentLock = new Object();
   public volatile FragmentComponentManager componentManager;
   /**
    * Set on the first attach and never cleared, so later attaches skip the injection step.
    */
   public boolean injected = false;
   /**
    * Holds the result of isFragmentGetContextFixDisabled, read once in ensureContext. getContext
    * uses it to decide whether to return null when the base context is gone.
    */
   public boolean isRtl;

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.ensureContext();
      if (!this.injected) {
         this.injected = true;
         // Only the component and fragment types are checked here.
         FragmentComponent injector = (FragmentComponent) generatedComponent();
         DropBoxFragment fragment = (DropBoxFragment)this;
         // getClass throws NullPointerException if generatedComponent returned null.
         injector.getClass();
      }

   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper contextWrapper = this.contextWrapper;
      // A re-attach is accepted only when the existing wrapper belongs to the same activity. A
      // different activity fails the check with IllegalStateException.
      dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContext();
      if (!this.injected) {
         this.injected = true;
         FragmentComponent injector = (FragmentComponent) generatedComponent();
         DropBoxFragment fragment = (DropBoxFragment)this;
         injector.getClass();
      }

   }

   @Override
   public final Object generatedComponent() {
      // First check without the lock, so calls after creation skip the lock.
      if (this.componentManager == null) {
         synchronized(this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = new FragmentComponentManager(this);
            }
         }
      }

      return this.componentManager.generatedComponent();
   }

   @Override
   public final Context getContext() {
      // When the base context is null and isRtl is false, this returns null. Otherwise it returns
      // the wrapper, which may be the one built during an earlier attach.
      if (super.getContext() == null && !this.isRtl) {
         return null;
      }
      this.ensureContext();
      return this.contextWrapper;
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // The base factory is handed to AdsHelper.getFragmentViewModel, and the result of that call
      // replaces the default factory.
      return AdsHelper.getFragmentViewModel(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // Cloning the inflater with the wrapped context means views inflated for this fragment see
      // the wrapper instead of the host context.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   public final void ensureContext() {
      // Runs only while no wrapper exists. Later calls keep the first wrapper and flag, even after
      // the host changes; onAttach(Activity) checks that case.
      if (this.contextWrapper == null) {
         Context context = super.getContext();
         this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
         this.isRtl = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }
}
