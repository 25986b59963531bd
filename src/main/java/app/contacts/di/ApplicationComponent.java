package app.contacts.di;

import android.content.ContentResolver;
import android.content.Context;

import app.components.RetainedBuilderEntryPoint;
import app.components.ServiceBuilderEntryPoint;
import app.database.LocalDataSource;
import app.drive.ContactRepository;
import app.generated.GeneratedComponent;
import app.inject.ViewModelProviderMap;
import app.modules.AppModule;
import app.scoping.DelegateFactory;
import app.scoping.DoubleCheck;
import app.singleton.ApplicationEntryPoint;

public final class ApplicationComponent implements ApplicationInjector, ApplicationEntryPoint,
        RetainedBuilderEntryPoint, ServiceBuilderEntryPoint, GeneratedComponent {
    public final AppModule appModule;
    public final ApplicationComponent self = this;
    public final ViewModelProviderMap sessionProvider;
    public final ViewModelProviderMap dataSourceProvider;
    public final ViewModelProviderMap contentResolverProvider;
    public final ViewModelProviderMap preferencesProvider;
    public final ViewModelProviderMap fileDaoProvider;
    public final ViewModelProviderMap fileRepositoryProvider;
    public final ViewModelProviderMap fileScannerProvider;
    public final ViewModelProviderMap driveServiceProvider;
    public final ViewModelProviderMap authRepositoryProvider;
    public final ViewModelProviderMap recoveryRepositoryProvider;
    public final ViewModelProviderMap sharedPreferencesProvider;
    public final ViewModelProviderMap notificationDaoProvider;
    public final ViewModelProviderMap dropBoxStoreProvider;

    /**
     * Each provider is built once, when the component is built. The ProviderFactory index selects
     * the object it yields. Most providers are wrapped in DoubleCheck. Preferences and file DAO
     * are built as DelegateFactory instead.
     */
    public ApplicationComponent(AppModule appModule) {
        this.appModule = appModule;
        sessionProvider = DoubleCheck.wrap(new ProviderFactory(this, 1));
        dataSourceProvider = DoubleCheck.wrap(new ProviderFactory(this, 0));
        contentResolverProvider = DoubleCheck.wrap(new ProviderFactory(this, 2));
        ViewModelProviderMap preferencesFactory = new ProviderFactory(this, 3);
        Object uninitialized = DelegateFactory.UNINITIALIZED;
        DelegateFactory preferencesDelegate = new DelegateFactory();
        // Starts with instance set to the UNINITIALIZED marker and the raw factory as provider.
        // fileDaoProvider below is set up the same way.
        preferencesDelegate.instance = uninitialized;
        preferencesDelegate.provider = preferencesFactory;
        this.preferencesProvider = preferencesDelegate;
        ViewModelProviderMap fileDaoFactory = new ProviderFactory(this, 4);
        Object uninitializedMarker = DelegateFactory.UNINITIALIZED;
        DelegateFactory fileDaoDelegate = new DelegateFactory();
        fileDaoDelegate.instance = uninitializedMarker;
        fileDaoDelegate.provider = fileDaoFactory;
        this.fileDaoProvider = fileDaoDelegate;
        // The numbers passed here do not follow field order. For example, fileRepository is 6 and
        // fileScanner is 5, so an index must be matched to its case, not to its position.
        this.fileRepositoryProvider = DoubleCheck.wrap(new ProviderFactory(this, 6));
        this.fileScannerProvider = DoubleCheck.wrap(new ProviderFactory(this, 5));
        this.driveServiceProvider = DoubleCheck.wrap(new ProviderFactory(this, 8));
        this.dropBoxStoreProvider = DoubleCheck.wrap(new ProviderFactory(this, 9));
        this.authRepositoryProvider = DoubleCheck.wrap(new ProviderFactory(this, 7));
        this.recoveryRepositoryProvider = DoubleCheck.wrap(new ProviderFactory(this, 10));
        this.sharedPreferencesProvider = DoubleCheck.wrap(new ProviderFactory(this, 11));
        this.notificationDaoProvider = DoubleCheck.wrap(new ProviderFactory(this, 12));
    }

    /**
     * Returns a new ContactRepository on every call. The data source and content resolver come
     * from the shared providers, and the context comes from appModule.
     */
    public final ContactRepository createDataSource() {
        LocalDataSource localDataSource = (LocalDataSource) this.dataSourceProvider.get();
        ContentResolver resolver = (ContentResolver) this.contentResolverProvider.get();
        Context context = this.appModule.context;
        com.facebook.appevents.g_2.e(context);
        return new ContactRepository(localDataSource, resolver, context);
    }
}
