package app.contacts.di;

import app.components.ActivityBuilderEntryPoint;
import app.components.RetainedLifecycleEntryPoint;
import app.generated.GeneratedComponent;
import app.inject.ViewModelProviderMap;
import app.scoping.DoubleCheck;

public final class ActivityComponent implements ActivityBuilderEntryPoint, RetainedLifecycleEntryPoint, GeneratedComponent {
    public final ActivityComponent self = this;
    public final ApplicationComponent applicationComponent;
    public final ViewModelProviderMap telemetryProvider;

    public ActivityComponent(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
        // One DefaultProvider is created per ActivityComponent and wrapped in DoubleCheck when the
        // component is built.
        telemetryProvider = DoubleCheck.wrap(new DefaultProvider());
    }
}
