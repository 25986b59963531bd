package app.services;

import com.quaravex.file_recovery_manager.service.NotificationListener;

/**
 * The service injector interface of ServiceComponent: Hilt's generated injector of each
 * @AndroidEntryPoint service. NotificationListener gets its notifications DAO through it.
 */
public interface ServiceInjector {
    void injectNotificationListener(NotificationListener service);
}
