/*
 * Per-scope view-model component: it holds one SavedStateHandle and one SwitchingProvider per view
 * model class, and exposes them as the class-keyed map that HiltViewModelFactory consults. A
 * lookup finds the provider for the class name, and that provider's get() builds a new view model
 * with this component's handle and the application's shared objects.
 */
package app.contacts.di;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;

import dagger.internal.LazyClassKeyMap;

import java.util.Map;

import javax.inject.Provider;

public final class ViewModelCImpl extends BaseViewModelComponent {
    /**
     * Read by SwitchingProvider cases 4, 6, 10, 14, 15 and 16: the FileDetail, MelbeNex,
     * LoadingMelbeNex, ScanPreviewDocument, ScanPreview and YourFileDetail view models.
     */
    public final SavedStateHandle savedStateHandle;
    /**
     * None of these providers is wrapped in DoubleCheck, so each get() builds a new view model;
     * keeping one per owner is left to the ViewModelStore that holds the result.
     */
    public final SwitchingProvider dallaVelProvider;
    public final SwitchingProvider contactRecoveryProvider;
    public final SwitchingProvider contactsProvider;
    public final SwitchingProvider dropBoxProvider;
    public final SwitchingProvider fileDetailProvider;
    public final SwitchingProvider fileRecoveringProvider;
    public final SwitchingProvider melbeNexProvider;
    public final SwitchingProvider filesEmptyProvider;
    public final SwitchingProvider googleDriveProvider;
    public final SwitchingProvider languageProvider;
    public final SwitchingProvider loadingMelbeNexProvider;
    public final SwitchingProvider mainActivityProvider;
    public final SwitchingProvider notificationsProvider;
    public final SwitchingProvider scanPreviewAllProvider;
    public final SwitchingProvider scanPreviewDocumentProvider;
    public final SwitchingProvider scanPreviewProvider;
    public final SwitchingProvider yourFileDetailProvider;
    public final SwitchingProvider yourFilesProvider;

    /**
     * Each index must match the SwitchingProvider case that builds the class this provider is
     * stored under: melbeNexProvider gets 6, and case 6 builds MelbeNexViewModel. A mismatched
     * index would return a view model of another class for that key.
     */
    public ViewModelCImpl(ApplicationComponent applicationComponent, ActivityComponent activityComponent, SavedStateHandle savedStateHandle) {
        this.savedStateHandle = savedStateHandle;
        this.dallaVelProvider = new SwitchingProvider(applicationComponent, this, 0);
        this.contactRecoveryProvider = new SwitchingProvider(applicationComponent, this, 1);
        this.contactsProvider = new SwitchingProvider(applicationComponent, this, 2);
        this.dropBoxProvider = new SwitchingProvider(applicationComponent, this, 3);
        this.fileDetailProvider = new SwitchingProvider(applicationComponent, this, 4);
        this.fileRecoveringProvider = new SwitchingProvider(applicationComponent, this, 5);
        this.melbeNexProvider = new SwitchingProvider(applicationComponent, this, 6);
        this.filesEmptyProvider = new SwitchingProvider(applicationComponent, this, 7);
        this.googleDriveProvider = new SwitchingProvider(applicationComponent, this, 8);
        this.languageProvider = new SwitchingProvider(applicationComponent, this, 9);
        this.loadingMelbeNexProvider = new SwitchingProvider(applicationComponent, this, 10);
        this.mainActivityProvider = new SwitchingProvider(applicationComponent, this, 11);
        this.notificationsProvider = new SwitchingProvider(applicationComponent, this, 12);
        this.scanPreviewAllProvider = new SwitchingProvider(applicationComponent, this, 13);
        this.scanPreviewDocumentProvider = new SwitchingProvider(applicationComponent, this, 14);
        this.scanPreviewProvider = new SwitchingProvider(applicationComponent, this, 15);
        this.yourFileDetailProvider = new SwitchingProvider(applicationComponent, this, 16);
        // Indexes 0 to 17 cover every SwitchingProvider case, one field each.
        this.yourFilesProvider = new SwitchingProvider(applicationComponent, this, 17);
    }

    /**
     * HiltViewModelFactory looks the requested class up here. The names are ViewModelComponent's
     * keys, in the same order, each with the provider of the same index.
     */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        // Keys are class names as strings, which LazyClassKeyMap matches against the requested
        // class, so the map holds no Class objects. A new map is built on every call;
        // ImmutableMap's build() throws on a repeated key, so each name may appear once, and the
        // expected size 18 equals the entries.
        return LazyClassKeyMap.of((Map) ImmutableMap.<String, Object>builderWithExpectedSize(18)
                .put("com.quaravex.file_recovery_manager.features.contacts.recovering.DallaVelViewModel", dallaVelProvider)
                .put("com.quaravex.file_recovery_manager.features.contacts.recovery.ContactRecoveryViewModel", contactRecoveryProvider)
                .put("com.quaravex.file_recovery_manager.features.contacts.ContactsViewModel", contactsProvider)
                .put("com.quaravex.file_recovery_manager.features.backup.dropbox.DropBoxViewModel", dropBoxProvider)
                .put("com.quaravex.file_recovery_manager.features.melbenex.detail.FileDetailViewModel", fileDetailProvider)
                .put("com.quaravex.file_recovery_manager.features.melbenex.file_recovering.FileRecoveringViewModel", fileRecoveringProvider)
                .put("com.quaravex.file_recovery_manager.features.melbenex.MelbeNexViewModel", melbeNexProvider)
                .put("com.quaravex.file_recovery_manager.features.scan_preview.viewmodel.FilesEmptyViewModel", filesEmptyProvider)
                .put("com.quaravex.file_recovery_manager.features.backup.google.GoogleDriveViewModel", googleDriveProvider)
                .put("com.quaravex.file_recovery_manager.features.language.LanguageViewModel", languageProvider)
                .put("com.quaravex.file_recovery_manager.features.loading_file_recovery.LoadingMelbeNexViewModel", loadingMelbeNexProvider)
                .put("com.quaravex.file_recovery_manager.activities.MainActivityViewModel", mainActivityProvider)
                .put("com.quaravex.file_recovery_manager.features.notifications.NotificationsViewModel", notificationsProvider)
                .put("com.quaravex.file_recovery_manager.features.scan_preview.viewmodel.ScanPreviewAllViewModel", scanPreviewAllProvider)
                .put("com.quaravex.file_recovery_manager.features.scan_preview.viewmodel.ScanPreviewDocumentViewModel", scanPreviewDocumentProvider)
                .put("com.quaravex.file_recovery_manager.features.scan_preview.viewmodel.ScanPreviewViewModel", scanPreviewProvider)
                .put("com.quaravex.file_recovery_manager.features.yourfiles.your_detail.YourFileDetailViewModel", yourFileDetailProvider)
                .put("com.quaravex.file_recovery_manager.features.yourfiles.YourFilesViewModel", yourFilesProvider)
                .build());
    }
}
