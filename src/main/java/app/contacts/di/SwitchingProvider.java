/*
 * Builds view models on demand: each instance is fixed to one providerIndex, and get() constructs
 * a new view model of the matching class on every call. Shared objects come from
 * ApplicationComponent's cached providers, the Context from appModule.context with a null check at
 * each read, and the SavedStateHandle from the ViewModelCImpl that owns the provider.
 * ViewModelCImpl creates one instance per index 0 to 17 and stores each under a class name, so the
 * index here and the key there must name the same class.
 */
package app.contacts.di;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.SavedStateHandle;

import com.quaravex.file_recovery_manager.activities.MainActivityViewModel;
import com.quaravex.file_recovery_manager.features.backup.dropbox.DropBoxViewModel;
import com.quaravex.file_recovery_manager.features.backup.google.GoogleDriveViewModel;
import com.quaravex.file_recovery_manager.features.contacts.ContactsViewModel;
import com.quaravex.file_recovery_manager.features.contacts.recovering.DallaVelViewModel;
import com.quaravex.file_recovery_manager.features.contacts.recovery.ContactRecoveryViewModel;
import com.quaravex.file_recovery_manager.features.melbenex.MelbeNexViewModel;
import com.quaravex.file_recovery_manager.features.melbenex.detail.FileDetailViewModel;
import com.quaravex.file_recovery_manager.features.melbenex.file_recovering.FileRecoveringViewModel;
import com.quaravex.file_recovery_manager.features.language.LanguageViewModel;
import com.quaravex.file_recovery_manager.features.loading_file_recovery.LoadingMelbeNexViewModel;
import com.quaravex.file_recovery_manager.features.notifications.NotificationsViewModel;
import com.quaravex.file_recovery_manager.features.scan_preview.viewmodel.FilesEmptyViewModel;
import com.quaravex.file_recovery_manager.features.scan_preview.viewmodel.ScanPreviewAllViewModel;
import com.quaravex.file_recovery_manager.features.scan_preview.viewmodel.ScanPreviewDocumentViewModel;
import com.quaravex.file_recovery_manager.features.scan_preview.viewmodel.ScanPreviewViewModel;
import com.quaravex.file_recovery_manager.features.yourfiles.YourFilesViewModel;
import com.quaravex.file_recovery_manager.features.yourfiles.your_detail.YourFileDetailViewModel;

import app.ads.AdBinding;
import app.auth.AuthViewModel;
import app.files.dao.NotificationDao;
import app.files.dao.RecoveryRepository;
import app.drive.ContactRepository;
import app.drive.DriveRepository;
import app.drive.FileScanner;
import app.drive.ServiceContainer;

import javax.inject.Provider;

public final class SwitchingProvider implements Provider {
    public final ApplicationComponent applicationComponent;
    public final ViewModelCImpl viewModelCImpl;
    /**
     * Fixed at construction; an index outside 0 to 17 fails only when get() is called.
     */
    public final int providerIndex;

    public SwitchingProvider(ApplicationComponent applicationComponent, ViewModelCImpl viewModelCImpl, int providerIndex) {
        this.applicationComponent = applicationComponent;
        this.viewModelCImpl = viewModelCImpl;
        this.providerIndex = providerIndex;
    }

    @Override
    public final Object get() {
        ViewModelCImpl viewModelCImpl = this.viewModelCImpl;
        ApplicationComponent applicationComponent = this.applicationComponent;
        int providerIndex = this.providerIndex;
        // Each case fetches its dependencies first and then calls the constructor; this provider
        // never caches what it builds.
        switch (providerIndex) {
            case 0:
                // Cases 0 to 2 each call createDataSource, so each of these view models owns its
                // own ContactRepository over the shared ContactDao and ContentResolver.
                ContactRepository contactRepository = applicationComponent.createDataSource();
                return new DallaVelViewModel(contactRepository);
            case 1:
                ContactRepository contactRepository2 = applicationComponent.createDataSource();
                return new ContactRecoveryViewModel(contactRepository2);
            case 2:
                ContactRepository contactRepository3 = applicationComponent.createDataSource();
                return new ContactsViewModel(contactRepository3);
            case 3:
                // Both come from cached providers, so case 8 receives this same AuthViewModel.
                ServiceContainer serviceContainer = (ServiceContainer) applicationComponent.dropBoxStoreProvider.get();
                AuthViewModel authViewModel = (AuthViewModel) applicationComponent.authRepositoryProvider.get();
                Context context = applicationComponent.appModule.context;
                dagger.internal.Preconditions.checkNotNullFromProvides(context);
                // The context is read and checked twice; the same object is the direct argument
                // and the one the new AdBinding wraps, and each view model gets a fresh AdBinding.
                Context context2 = applicationComponent.appModule.context;
                dagger.internal.Preconditions.checkNotNullFromProvides(context2);
                AdBinding adBinding = new AdBinding(context2);
                return new DropBoxViewModel(serviceContainer, authViewModel, context, adBinding);
            case 4:
                Context context3 = applicationComponent.appModule.context;
                dagger.internal.Preconditions.checkNotNullFromProvides(context3);
                // The handle belongs to this provider's ViewModelCImpl, so view models built
                // through one ViewModelCImpl see the same SavedStateHandle.
                SavedStateHandle savedStateHandle = viewModelCImpl.savedStateHandle;
                // Cases 4 to 7, 10 and 13 to 15 share this one FileScanner, which
                // MyApplication.fileRepository also holds.
                FileScanner fileScanner = (FileScanner) applicationComponent.fileScannerProvider.get();
                return new FileDetailViewModel(context3, savedStateHandle, fileScanner);
            case 5:
                Context context4 = applicationComponent.appModule.context;
                dagger.internal.Preconditions.checkNotNullFromProvides(context4);
                // The same RecoveryRepository goes to cases 16 and 17.
                RecoveryRepository recoveryRepository = (RecoveryRepository) applicationComponent.recoveryRepositoryProvider.get();
                FileScanner fileScanner2 = (FileScanner) applicationComponent.fileScannerProvider.get();
                return new FileRecoveringViewModel(context4, recoveryRepository, fileScanner2);
            case 6:
                Context context5 = applicationComponent.appModule.context;
                dagger.internal.Preconditions.checkNotNullFromProvides(context5);
                FileScanner fileScanner3 = (FileScanner) applicationComponent.fileScannerProvider.get();
                SavedStateHandle savedStateHandle2 = viewModelCImpl.savedStateHandle;
                return new MelbeNexViewModel(context5, savedStateHandle2, fileScanner3);
            case 7:
                FileScanner fileScanner4 = (FileScanner) applicationComponent.fileScannerProvider.get();
                return new FilesEmptyViewModel(fileScanner4);
            case 8:
                // Mirrors case 3, with a DriveRepository from driveServiceProvider in place of the
                // ServiceContainer.
                DriveRepository driveRepository = (DriveRepository) applicationComponent.driveServiceProvider.get();
                AuthViewModel authViewModel2 = (AuthViewModel) applicationComponent.authRepositoryProvider.get();
                Context context6 = applicationComponent.appModule.context;
                dagger.internal.Preconditions.checkNotNullFromProvides(context6);
                Context context7 = applicationComponent.appModule.context;
                dagger.internal.Preconditions.checkNotNullFromProvides(context7);
                AdBinding adBinding2 = new AdBinding(context7);
                return new GoogleDriveViewModel(driveRepository, authViewModel2, context6, adBinding2);
            case 9:
                Context context8 = applicationComponent.appModule.context;
                dagger.internal.Preconditions.checkNotNullFromProvides(context8);
                // One cached SharedPreferences, so every LanguageViewModel reads the same object.
                SharedPreferences sharedPreferences = (SharedPreferences) applicationComponent.sharedPreferencesProvider.get();
                return new LanguageViewModel(context8, sharedPreferences);
            case 10:
                FileScanner fileScanner5 = (FileScanner) applicationComponent.fileScannerProvider.get();
                Context context9 = applicationComponent.appModule.context;
                dagger.internal.Preconditions.checkNotNullFromProvides(context9);
                SavedStateHandle savedStateHandle3 = viewModelCImpl.savedStateHandle;
                return new LoadingMelbeNexViewModel(context9, savedStateHandle3, fileScanner5);
            case 11:
                Context context10 = applicationComponent.appModule.context;
                dagger.internal.Preconditions.checkNotNullFromProvides(context10);
                AdBinding adBinding3 = new AdBinding(context10);
                // Needs only a new AdBinding over the application context.
                return new MainActivityViewModel(adBinding3);
            case 12:
                // The cached NotificationDao that ServiceComponent also injects into
                // NotificationListener.
                NotificationDao notificationDao = (NotificationDao) applicationComponent.notificationDaoProvider.get();
                Context context11 = applicationComponent.appModule.context;
                dagger.internal.Preconditions.checkNotNullFromProvides(context11);
                return new NotificationsViewModel(notificationDao, context11);
            case 13:
                FileScanner fileScanner6 = (FileScanner) applicationComponent.fileScannerProvider.get();
                return new ScanPreviewAllViewModel(fileScanner6);
            case 14:
                FileScanner fileScanner7 = (FileScanner) applicationComponent.fileScannerProvider.get();
                SavedStateHandle savedStateHandle4 = viewModelCImpl.savedStateHandle;
                // Argument orders differ between cases: here the scanner precedes the handle,
                // while case 15 takes context first and scanner last.
                return new ScanPreviewDocumentViewModel(fileScanner7, savedStateHandle4);
            case 15:
                FileScanner fileScanner8 = (FileScanner) applicationComponent.fileScannerProvider.get();
                SavedStateHandle savedStateHandle5 = viewModelCImpl.savedStateHandle;
                Context context12 = applicationComponent.appModule.context;
                dagger.internal.Preconditions.checkNotNullFromProvides(context12);
                return new ScanPreviewViewModel(context12, savedStateHandle5, fileScanner8);
            case 16:
                // Uses the shared RecoveryRepository with the handle; case 17 takes the repository
                // without one.
                Context context13 = applicationComponent.appModule.context;
                dagger.internal.Preconditions.checkNotNullFromProvides(context13);
                SavedStateHandle savedStateHandle6 = viewModelCImpl.savedStateHandle;
                RecoveryRepository recoveryRepository2 = (RecoveryRepository) applicationComponent.recoveryRepositoryProvider.get();
                return new YourFileDetailViewModel(context13, savedStateHandle6, recoveryRepository2);
            case 17:
                RecoveryRepository recoveryRepository3 = (RecoveryRepository) applicationComponent.recoveryRepositoryProvider.get();
                Context context14 = applicationComponent.appModule.context;
                dagger.internal.Preconditions.checkNotNullFromProvides(context14);
                return new YourFilesViewModel(recoveryRepository3, context14);
            default:
                // Reached only for an index outside 0 to 17; the error carries it, e.g. 18.
                throw new AssertionError(providerIndex);
        }
    }
}
