/*
 * Root of the dependency graph: it holds AppModule and the cached providers of shared objects,
 * injects MyApplication, and builds the activity-retained and service components. Child components
 * read its provider fields and appModule.context directly, so an object from one of these
 * providers is the same for MyApplication, services and each view model that asks for it.
 * ContactRepository is the exception: createDataSource builds a new one per call over the cached
 * DAO and ContentResolver.
 */
package app.contacts.di;

import android.app.Service;
import android.content.ContentResolver;
import android.content.Context;

import app.files.dao.ContactDao;
import app.drive.ContactRepository;
import app.drive.FileScanner;
import dagger.hilt.internal.GeneratedComponent;
import app.modules.AppModule;
import com.google.common.collect.ImmutableSet;
import com.quaravex.file_recovery_manager.MyApplication;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint;

import java.util.Set;

import javax.inject.Provider;

public final class ApplicationComponent implements ApplicationInjector, FragmentGetContextFixEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentBuilderEntryPoint, GeneratedComponent {
    /**
     * Its context is read here and by SwitchingProvider and checked at each read; a null context
     * makes checkNotNullFromProvides throw.
     */
    public final AppModule appModule;
    public final ApplicationComponent self = this;
    public final Provider databaseProvider;
    public final Provider dataSourceProvider;
    public final Provider contentResolverProvider;
    public final Provider preferencesProvider;
    public final Provider fileDaoProvider;
    public final Provider fileRepositoryProvider;
    public final Provider fileScannerProvider;
    public final Provider driveServiceProvider;
    public final Provider authRepositoryProvider;
    public final Provider recoveryRepositoryProvider;
    public final Provider sharedPreferencesProvider;
    public final Provider notificationDaoProvider;
    public final Provider dropBoxStoreProvider;

    /**
     * Each provider is built once, when the component is built. The ProviderFactory index selects
     * the object it yields. Every provider is wrapped in DoubleCheck, so each yields one object for
     * the life of the component.
     */
    public ApplicationComponent(AppModule appModule) {
        this.appModule = appModule;
        // Indexes do not follow field order: dataSourceProvider uses 0 and databaseProvider 1,
        // fileScannerProvider 5 and fileRepositoryProvider 6, authRepositoryProvider 7 and
        // driveServiceProvider 8. Swapping two would hand each field the other's object, caught
        // only by the casts where it is used.
        databaseProvider = DoubleCheck.provider(new ProviderFactory(this, 1));
        dataSourceProvider = DoubleCheck.provider(new ProviderFactory(this, 0));
        contentResolverProvider = DoubleCheck.provider(new ProviderFactory(this, 2));
        Provider preferencesFactory = new ProviderFactory(this, 3);
        // A DoubleCheck starts with its instance set to the UNINITIALIZED marker and the raw
        // factory as provider. fileDaoProvider below is set up the same way.
        this.preferencesProvider = DoubleCheck.provider(preferencesFactory);
        Provider fileDaoFactory = new ProviderFactory(this, 4);
        this.fileDaoProvider = DoubleCheck.provider(fileDaoFactory);
        this.fileRepositoryProvider = DoubleCheck.provider(new ProviderFactory(this, 6));
        this.fileScannerProvider = DoubleCheck.provider(new ProviderFactory(this, 5));
        this.driveServiceProvider = DoubleCheck.provider(new ProviderFactory(this, 8));
        this.dropBoxStoreProvider = DoubleCheck.provider(new ProviderFactory(this, 9));
        this.authRepositoryProvider = DoubleCheck.provider(new ProviderFactory(this, 7));
        this.recoveryRepositoryProvider = DoubleCheck.provider(new ProviderFactory(this, 10));
        this.sharedPreferencesProvider = DoubleCheck.provider(new ProviderFactory(this, 11));
        this.notificationDaoProvider = DoubleCheck.provider(new ProviderFactory(this, 12));
    }

    /**
     * Not cached: injectMyApplication and SwitchingProvider cases 0 to 2 each get a separate
     * ContactRepository, all over the same ContactDao and ContentResolver.
     */
    public final ContactRepository createDataSource() {
        // These casts expect a ContactDao and a ContentResolver; a provider yielding another type
        // throws ClassCastException here.
        ContactDao localDataSource = (ContactDao) this.dataSourceProvider.get();
        ContentResolver resolver = (ContentResolver) this.contentResolverProvider.get();
        Context context = this.appModule.context;
        dagger.internal.Preconditions.checkNotNullFromProvides(context);
        return new ContactRepository(localDataSource, resolver, context);
    }

    @Override
    public final void injectMyApplication(MyApplication application) {
        application.contactRepository = createDataSource();
        // This FileScanner is the same object the file view models get from fileScannerProvider.
        application.fileRepository = (FileScanner) this.fileScannerProvider.get();
    }

    /**
     * Empty: the fix that makes a removed fragment's getContext() answer null stays on.
     */
    @Override
    public final Set<Boolean> getDisableFragmentGetContextFix() {
        return ImmutableSet.of();
    }

    /**
     * The saved-state holder is not kept: nothing in the activity-retained component reads it.
     */
    @Override
    public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedComponentBuilder() {
            @Override
            public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
                Preconditions.checkNotNull(holder);
                return this;
            }

            @Override
            public ActivityRetainedComponent build() {
                // Every build() makes a new ActivityComponent, so each retained scope has its own
                // lifecycle.
                return new ActivityComponent(ApplicationComponent.this);
            }
        };
    }

    @Override
    public final ServiceComponentBuilder serviceComponentBuilder() {
        return new ServiceComponentBuilder() {
            @Override
            public ServiceComponentBuilder service(Service service) {
                // The service is checked but not kept, and each build() returns a new
                // ServiceComponent.
                Preconditions.checkNotNull(service);
                return this;
            }

            @Override
            public dagger.hilt.android.components.ServiceComponent build() {
                return new ServiceComponent(ApplicationComponent.this);
            }
        };
    }
}
