/*
 * Service-level component built per serviceComponentBuilder().build(); it injects
 * NotificationListener.
 */
package app.contacts.di;

import dagger.hilt.internal.GeneratedComponent;
import app.services.ServiceInjector;

public final class ServiceComponent implements ServiceInjector, GeneratedComponent,
        dagger.hilt.android.components.ServiceComponent {
    public final ApplicationComponent applicationComponent;

    public ServiceComponent(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
    }

    @Override
    public void injectNotificationListener(com.quaravex.file_recovery_manager.service.NotificationListener service) {
        // The application's cached DAO, the same object NotificationsViewModel receives.
        service.notificationDao = (app.files.dao.NotificationDao) applicationComponent.notificationDaoProvider.get();
    }
}
