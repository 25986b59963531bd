/*
 * Gives the view-model component's provider fields second names ending in ViewModelProvider. Each
 * is an extension property whose getter reads the matching field on every access, with no caching,
 * so it returns whatever the component holds at that moment. Each property's type is inferred from
 * its field. They are internal, so only code in the same module sees these names.
 */
package app.viewmodel

import app.contacts.di.ViewModelCImpl

// ViewModelFactory kind 1 reads the view-model component's providers under these names.
internal val ViewModelCImpl.dallaVelViewModelProvider get() = dallaVelProvider
internal val ViewModelCImpl.contactRecoveryViewModelProvider get() = contactRecoveryProvider
internal val ViewModelCImpl.contactsViewModelProvider get() = contactsProvider
internal val ViewModelCImpl.dropBoxViewModelProvider get() = dropBoxProvider
internal val ViewModelCImpl.fileDetailViewModelProvider get() = fileDetailProvider
internal val ViewModelCImpl.fileRecoveringViewModelProvider get() = fileRecoveringProvider
internal val ViewModelCImpl.melbeNexViewModelProvider get() = melbeNexProvider
internal val ViewModelCImpl.filesEmptyViewModelProvider get() = filesEmptyProvider
internal val ViewModelCImpl.googleDriveViewModelProvider get() = googleDriveProvider
internal val ViewModelCImpl.languageViewModelProvider get() = languageProvider
internal val ViewModelCImpl.loadingMelbeNexViewModelProvider get() = loadingMelbeNexProvider
internal val ViewModelCImpl.mainActivityViewModelProvider get() = mainActivityProvider
internal val ViewModelCImpl.notificationsViewModelProvider get() = notificationsProvider
internal val ViewModelCImpl.scanPreviewAllViewModelProvider get() = scanPreviewAllProvider
internal val ViewModelCImpl.scanPreviewDocumentViewModelProvider get() = scanPreviewDocumentProvider
internal val ViewModelCImpl.scanPreviewViewModelProvider get() = scanPreviewProvider
internal val ViewModelCImpl.yourFileDetailViewModelProvider get() = yourFileDetailProvider
/**
 * Like each one above, this is a read-only property with no setter, so the component's field
 * cannot be replaced through this name.
 */
internal val ViewModelCImpl.yourFilesViewModelProvider get() = yourFilesProvider
