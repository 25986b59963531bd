/*
 * Activity-retained component: it hands out one retained lifecycle and builds activity components
 * that point back to it and to the application component. ApplicationComponent makes a new one on
 * each retained builder build().
 */
package app.contacts.di;

import android.app.Activity;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityComponent implements ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent, ActivityRetainedComponent {
    public final ActivityComponent self = this;
    public final ApplicationComponent applicationComponent;
    public final Provider telemetryProvider;

    public ActivityComponent(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
        // DefaultProvider makes a new RetainedLifecycleImpl per get(); DoubleCheck keeps the first
        // one, so repeated lifecycle requests get the same object.
        telemetryProvider = DoubleCheck.provider(new DefaultProvider());
    }

    /**
     * Each activity instance, including each re-creation after a configuration change, gets a new
     * activity component on this retained one.
     */
    @Override
    public final ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentBuilder() {
            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                // The activity is checked but not kept; build() passes only the two components, so
                // each build() gives a new ViewModelComponent.
                Preconditions.checkNotNull(activity);
                return this;
            }

            @Override
            public dagger.hilt.android.components.ActivityComponent build() {
                return new ViewModelComponent(applicationComponent, ActivityComponent.this);
            }
        };
    }

    /**
     * The one lifecycle of this component, cleared when the retained component's view model is.
     */
    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        // The cast holds because the provider only yields RetainedLifecycleImpl objects.
        return (ActivityRetainedLifecycle) telemetryProvider.get();
    }
}
