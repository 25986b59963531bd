/*
 * Activity-level component created by ActivityComponent's builder; it builds the view-model
 * factory and fragment components. getHiltInternalFactoryFactory pairs the set of view model class
 * names with a ComponentBuilderSpec over the application and activity-retained parents and returns
 * a new factory each call. FragmentComponents built here keep a reference back and have their own
 * factory requests answered by that same method.
 */
package app.contacts.di;

import app.builders.ServiceComponentBuilder;
import app.builders.ViewComponentBuilder;
import app.builders.ViewModelComponentBuilder;
import app.entrypoints.SingletonEntryPoint;
import app.factories.ComponentBuilderSpec;
import dagger.hilt.internal.GeneratedComponent;

import androidx.fragment.app.Fragment;

import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Maps;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;

import java.util.Map;

public final class ViewModelComponent implements ViewModelComponentBuilder, ViewComponentBuilder,
        FragmentComponentBuilderEntryPoint, ServiceComponentBuilder, SingletonEntryPoint,
        ActivityEntryPoint, GeneratedComponent, dagger.hilt.android.components.ActivityComponent {
    public final ViewModelComponent self = this;
    public final ApplicationComponent applicationComponent;
    /**
     * applicationComponent goes to ComponentBuilderSpec and to each FragmentComponent;
     * activityComponent only to ComponentBuilderSpec.
     */
    public final ActivityComponent activityComponent;

    public ViewModelComponent(ApplicationComponent applicationComponent, ActivityComponent activityComponent) {
        this.applicationComponent = applicationComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // ImmutableSet.of takes six names plus an array for the rest, giving all 18. Names must be
        // spelled exactly as ViewModelCImpl's map keys; a repeated name would be dropped silently
        // here, while the map would throw.
        ImmutableSet set = ImmutableSet.of("com.quaravex.file_recovery_manager.features.contacts.recovering.DallaVelViewModel",
                "com.quaravex.file_recovery_manager.features.contacts.recovery.ContactRecoveryViewModel",
                "com.quaravex.file_recovery_manager.features.contacts.ContactsViewModel",
                "com.quaravex.file_recovery_manager.features.backup.dropbox.DropBoxViewModel",
                "com.quaravex.file_recovery_manager.features.melbenex.detail.FileDetailViewModel",
                "com.quaravex.file_recovery_manager.features.melbenex.file_recovering.FileRecoveringViewModel",
                new String[]{"com.quaravex.file_recovery_manager.features.melbenex.MelbeNexViewModel",
                "com.quaravex.file_recovery_manager.features.scan_preview.viewmodel.FilesEmptyViewModel",
                "com.quaravex.file_recovery_manager.features.backup.google.GoogleDriveViewModel",
                "com.quaravex.file_recovery_manager.features.language.LanguageViewModel",
                "com.quaravex.file_recovery_manager.features.loading_file_recovery.LoadingMelbeNexViewModel",
                "com.quaravex.file_recovery_manager.activities.MainActivityViewModel",
                "com.quaravex.file_recovery_manager.features.notifications.NotificationsViewModel",
                "com.quaravex.file_recovery_manager.features.scan_preview.viewmodel.ScanPreviewAllViewModel",
                "com.quaravex.file_recovery_manager.features.scan_preview.viewmodel.ScanPreviewDocumentViewModel",
                "com.quaravex.file_recovery_manager.features.scan_preview.viewmodel.ScanPreviewViewModel",
                "com.quaravex.file_recovery_manager.features.yourfiles.your_detail.YourFileDetailViewModel",
                "com.quaravex.file_recovery_manager.features.yourfiles.YourFilesViewModel"});
        ActivityComponent activityComponent = this.activityComponent;
        ApplicationComponent applicationComponent = this.applicationComponent;
        // A new spec and a new factory are made per call; nothing is cached in this component.
        ComponentBuilderSpec builderSpec = new ComponentBuilderSpec(6, applicationComponent, activityComponent);
        // The factory only asks whether a class is among the keys, so every name maps to TRUE.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                LazyClassKeyMap.of((Map<String, Boolean>) Maps.toMap(set, name -> Boolean.TRUE)), builderSpec);
    }

    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentComponentBuilder() {
            @Override
            public FragmentComponentBuilder fragment(Fragment fragment) {
                // The fragment is checked but not kept; each build() returns a new
                // FragmentComponent with this component as parent.
                Preconditions.checkNotNull(fragment);
                return this;
            }

            @Override
            public dagger.hilt.android.components.FragmentComponent build() {
                return new FragmentComponent(applicationComponent, ViewModelComponent.this);
            }
        };
    }
}
