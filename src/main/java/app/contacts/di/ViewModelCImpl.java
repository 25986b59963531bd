package app.contacts.di;

import androidx.lifecycle.SavedStateHandle;

/**
 * Holds the saved-state handle and one SwitchingProvider per view model. The field order follows
 * the name set in ViewModelComponent.
 */
public final class ViewModelCImpl extends BaseViewModelComponent {
    public final SavedStateHandle savedStateHandle;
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

    public ViewModelCImpl(ApplicationComponent applicationComponent, ActivityComponent activityComponent, SavedStateHandle savedStateHandle) {
        // Assigned before `this` is handed to the providers. Their get() reads it later through
        // this object.
        this.savedStateHandle = savedStateHandle;
        // The number passed here must equal the case in SwitchingProvider.get() that builds the
        // matching view model. A mismatch silently returns the wrong view model. A number outside
        // 0 to 17 throws AssertionError on first get().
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
        this.yourFilesProvider = new SwitchingProvider(applicationComponent, this, 17);
    }
}
