package app.contacts.di;

import com.quaravex.file_recovery_manager.MyApplication;

/**
 * Fills the application's injected members from the application component.
 */
public interface ApplicationInjector {
    void injectMyApplication(MyApplication application);
}
