/*
 * Builds ViewModel instances for an androidx ViewModelProvider in one of three modes chosen by
 * kind. Mode 0 matches modelClass against a list of initializer lambdas and runs the first one
 * whose class equals it. Mode 1 builds a new view-model component from a saved-state handle, looks
 * the class up by name in a provider map, and ties a fresh retained lifecycle to the new view
 * model. Any other mode hands the request to Hilt's activity-retained factory for the given
 * activity. Modes 0 and 1 throw rather than return null when no view model can be made.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.viewmodel

import androidx.activity.ComponentActivity
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider.Factory
import app.factories.ComponentBuilderSpec as ViewModelComponentBuilder
import app.contacts.di.ActivityComponent
import app.contacts.di.ApplicationComponent
import app.contacts.di.ViewModelCImpl
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint
import dagger.hilt.EntryPoints
import javax.inject.Provider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.ViewModelInitializer
import app.core.LibraryLambdas
import com.google.common.collect.ImmutableMap
import java.io.Closeable

/**
 * Factory creating view models in the way chosen by [kind]:
 * 0 uses [source] as the array of [ViewModelInitializer]s, 1 uses [source] as the view model
 * component builder, any other value uses [source] as the [ComponentActivity] whose retained
 * component is created.
 */
class ViewModelFactory(val source: Any, val kind: Int) : Factory {
  /**
   * This is the vararg form for mode 0: the array itself becomes source, so c can cast it back to
   * an array of initializers.
   */
  constructor(vararg initializers: ViewModelInitializer<*>) : this(initializers, 0)

  /**
   * Every mode goes through c. The cast to T is unchecked, so a wrong type would only fail where
   * the caller uses the result.
   */
  override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T = c(modelClass, extras) as T

  /**
   * source is cast to the type the chosen mode needs, so a source of the wrong type throws
   * ClassCastException before any view model is built.
   */
  fun c(modelClass: Class<*>, extras: CreationExtras): ViewModel {
    return when (kind) {
      0 -> {
        val initializers = source as Array<out ViewModelInitializer<*>>
        // Matching is exact KClass equality, so an initializer for a superclass does not serve a
        // subclass. If two initializers share a class, the earlier one wins, and if none matches
        // an IllegalArgumentException is thrown.
        initializers
          .firstOrNull { it.clazz == modelClass.kotlin }
          ?.initializer
          ?.invoke(extras)
          ?: throw IllegalArgumentException(
            "No initializer set for given class ${modelClass.kotlin.qualifiedName}"
          )
      }
      1 -> {
        // A new lifecycle is made on each call, and nothing outside this branch keeps a reference
        // to it.
        val lifecycle = RetainedLifecycleImpl()
        val builder = source as ViewModelComponentBuilder
        // This throws IllegalArgumentException if the extras lack the saved-state registry owner,
        // view-model store owner or view-model key, which a ViewModelProvider normally supplies.
        val savedStateHandle = extras.createSavedStateHandle()
        val component = ViewModelCImpl(builder.applicationComponent, builder.activityComponent, savedStateHandle)
        // The result is cast back to ViewModelCImpl so that its provider properties can be read
        // for the map below.
        val entryPoint = EntryPoints.get(component, ViewModelFactoriesEntryPoint::class.java) as ViewModelCImpl
        // Keys are fully qualified class names compared with modelClass.name. The map is rebuilt
        // on every call, and Guava's build() rejects a repeated key. An unlisted class gets null,
        // which the checks below turn into an exception.
        val provider = ImmutableMap.builderWithExpectedSize<String, Any>(18)
          .put("com.quaravex.file_recovery_manager.features.contacts.recovering.DallaVelViewModel",
            entryPoint.dallaVelViewModelProvider)
          .put("com.quaravex.file_recovery_manager.features.contacts.recovery.ContactRecoveryViewModel",
            entryPoint.contactRecoveryViewModelProvider)
          .put("com.quaravex.file_recovery_manager.features.contacts.ContactsViewModel",
            entryPoint.contactsViewModelProvider)
          .put("com.quaravex.file_recovery_manager.features.backup.dropbox.DropBoxViewModel",
            entryPoint.dropBoxViewModelProvider)
          .put("com.quaravex.file_recovery_manager.features.melbenex.detail.FileDetailViewModel",
            entryPoint.fileDetailViewModelProvider)
          .put("com.quaravex.file_recovery_manager.features.melbenex.file_recovering.FileRecoveringViewModel",
            entryPoint.fileRecoveringViewModelProvider)
          .put("com.quaravex.file_recovery_manager.features.melbenex.MelbeNexViewModel",
            entryPoint.melbeNexViewModelProvider)
          .put("com.quaravex.file_recovery_manager.features.scan_preview.viewmodel.FilesEmptyViewModel",
            entryPoint.filesEmptyViewModelProvider)
          .put("com.quaravex.file_recovery_manager.features.backup.google.GoogleDriveViewModel",
            entryPoint.googleDriveViewModelProvider)
          .put("com.quaravex.file_recovery_manager.features.language.LanguageViewModel",
            entryPoint.languageViewModelProvider)
          .put("com.quaravex.file_recovery_manager.features.loading_file_recovery.LoadingMelbeNexViewModel",
            entryPoint.loadingMelbeNexViewModelProvider)
          .put("com.quaravex.file_recovery_manager.activities.MainActivityViewModel",
            entryPoint.mainActivityViewModelProvider)
          .put("com.quaravex.file_recovery_manager.features.notifications.NotificationsViewModel",
            entryPoint.notificationsViewModelProvider)
          .put("com.quaravex.file_recovery_manager.features.scan_preview.viewmodel.ScanPreviewAllViewModel",
            entryPoint.scanPreviewAllViewModelProvider)
          .put("com.quaravex.file_recovery_manager.features.scan_preview.viewmodel.ScanPreviewDocumentViewModel",
            entryPoint.scanPreviewDocumentViewModelProvider)
          .put("com.quaravex.file_recovery_manager.features.scan_preview.viewmodel.ScanPreviewViewModel",
            entryPoint.scanPreviewViewModelProvider)
          .put("com.quaravex.file_recovery_manager.features.yourfiles.your_detail.YourFileDetailViewModel",
            entryPoint.yourFileDetailViewModelProvider)
          .put("com.quaravex.file_recovery_manager.features.yourfiles.YourFilesViewModel",
            entryPoint.yourFilesViewModelProvider)
          .build()[modelClass.name] as Provider<*>?
        @Suppress("UNCHECKED_CAST")
        val callback = extras[HiltViewModelFactory.CREATION_CALLBACK_KEY] as ((Any?) -> Any?)?
        EntryPoints.get(component, ViewModelFactoriesEntryPoint::class.java) as ViewModelCImpl
        // No view model of this app uses assisted injection.
        val assistedFactory = ImmutableMap.of<String, Any>()[modelClass.name]
        val viewModel: ViewModel
        // Because the assisted map is empty, assistedFactory is null for every class, so this
        // branch is always taken. Here a creation callback in the extras is rejected, and a class
        // missing from the provider map fails next.
        if (assistedFactory == null) {
          if (callback != null) {
            throw IllegalStateException("Found creation callback but class " + modelClass.name
              + " does not have an assisted factory specified in @HiltViewModel.")
          }
          // For example, a subclass of a listed view model has a different name, gets null from
          // the map and lands here.
          if (provider == null) {
            throw IllegalStateException("Expected the @HiltViewModel-annotated class "
              + modelClass.name
              + " to be available in the multi-binding of @HiltViewModelMap but none was found.")
          }
          viewModel = provider.get() as ViewModel
        } else {
          if (provider != null) {
            throw AssertionError("Found the @HiltViewModel-annotated class " + modelClass.name
              + " in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap.")
          }
          if (callback == null) {
            throw IllegalStateException("Found @HiltViewModel-annotated class " + modelClass.name
              + " using @AssistedInject but no creation callback was provided in CreationExtras.")
          }
          // The callback receives the assisted factory object and must return the view model
          // itself.
          viewModel = callback.invoke(assistedFactory) as ViewModel
        }
        // The retained lifecycle is cleared together with the view model.
        val closeable = Closeable { lifecycle.dispatchOnCleared() }
        // The lifecycle is referenced only by this closeable, so this registration is the only
        // path by which its onCleared dispatch ever happens.
        viewModel.addCloseable(closeable)
        viewModel
      }
      else -> {
        // The creation extras reach the retained component only through this holder.
        // Here source must be a ComponentActivity. Its entry point supplies the application
        // component that the activity component is built on.
        // Hilt's ActivityRetainedComponentManager factory (package-private, run by name).
        val manager = LibraryLambdas.build("dagger.hilt.android.internal.managers.ActivityRetainedComponentManager", source as ComponentActivity)
        (LibraryLambdas.build("dagger.hilt.android.internal.managers.ActivityRetainedComponentManager\$1", manager, source) as Factory).create(modelClass as Class<ViewModel>, extras)
      }
    }
  }
}
