package app.contacts.di;

import app.generated.GeneratedComponent;
import app.services.ServiceInjector;

/**
 * Holds only the application component. Services reach shared objects through it.
 */
public final class ServiceComponent implements ServiceInjector, GeneratedComponent {
    public final ApplicationComponent applicationComponent;

    public ServiceComponent(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
    }
}
