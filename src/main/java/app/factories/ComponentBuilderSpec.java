package app.factories;

import androidx.lifecycle.SavedStateHandle;

import app.contacts.di.ActivityComponent;
import app.contacts.di.ApplicationComponent;
import app.contacts.di.ViewModelCImpl;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builds the per-view-model component. HiltViewModelFactory keeps one builder per activity and, for
 * each view model it creates, sets the saved-state handle and lifecycle and calls build(). kind is
 * the builder's number (6 is the view-model component builder, the only one built).
 */
public final class ComponentBuilderSpec implements ViewModelComponentBuilder {
    public final int kind;
    public final ApplicationComponent applicationComponent;
    public final ActivityComponent activityComponent;
    public SavedStateHandle savedStateHandle;
    public ViewModelLifecycle viewModelLifecycle;

    public ComponentBuilderSpec(int kind, ApplicationComponent applicationComponent, ActivityComponent activityComponent) {
        this.kind = kind;
        this.applicationComponent = applicationComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public final ComponentBuilderSpec savedStateHandle(SavedStateHandle handle) {
        this.savedStateHandle = Preconditions.checkNotNull(handle);
        return this;
    }

    @Override
    public final ComponentBuilderSpec viewModelLifecycle(ViewModelLifecycle lifecycle) {
        this.viewModelLifecycle = Preconditions.checkNotNull(lifecycle);
        return this;
    }

    /**
     * The handle must have been set since the builder was made; a view model's component holds the
     * handle of that one view model.
     */
    @Override
    public final ViewModelComponent build() {
        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        return new ViewModelCImpl(applicationComponent, activityComponent, savedStateHandle);
    }
}
