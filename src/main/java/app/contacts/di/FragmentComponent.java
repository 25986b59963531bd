/*
 * Fragment-level component built by ViewModelComponent, one per fragmentComponentBuilder().build()
 * call. It keeps the application and view-model components it was built with, and its one method
 * shown passes the view-model factory request back to that ViewModelComponent.
 */
package app.contacts.di;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Hilt reaches a fragment's injector and entry point by casting the component, so each interface
 * listed must stay implemented here.
 */
public final class FragmentComponent implements app.fragments.group01.FragmentInjector01,
        app.fragments.group01.FragmentInjector02, app.fragments.group02.FragmentInjector03,
        app.fragments.group03.FragmentInjector04, app.fragments.group04.FragmentInjector05,
        app.fragments.group05.FragmentInjector06, app.fragments.group06.FragmentInjector07,
        app.fragments.group07.FragmentInjector08, app.fragments.group08.FragmentInjector09,
        app.fragments.group08.FragmentInjector10, app.fragments.group09.FragmentInjector11,
        app.fragments.group10.FragmentInjector12, app.fragments.group11.FragmentInjector13,
        app.fragments.group12.FragmentInjector14, app.fragments.group13.FragmentInjector15,
        app.fragments.group13.FragmentInjector16, app.fragments.group13.FragmentInjector17,
        app.fragments.group13.FragmentInjector18, app.fragments.group13.FragmentInjector19,
        app.fragments.group14.FragmentInjector20, app.fragments.group15.FragmentInjector21,
        app.fragments.group15.FragmentInjector22, app.fragments.group15.FragmentInjector23,
        app.fragments.group15.FragmentInjector24, app.fragments.group16.FragmentInjector25,
        app.fragments.group17.FragmentInjector26, app.fragments.group18.FragmentInjector27,
        app.fragments.group18.FragmentInjector28, app.fragments.group19.FragmentInjector29,
        FragmentEntryPoint, GeneratedComponent, dagger.hilt.android.components.FragmentComponent {
    public final ApplicationComponent applicationComponent;
    /**
     * The hosting activity's component, which builds the factory returned below.
     */
    public final ViewModelComponent viewModelComponent;

    public FragmentComponent(ApplicationComponent applicationComponent, ViewModelComponent viewModelComponent) {
        this.applicationComponent = applicationComponent;
        this.viewModelComponent = viewModelComponent;
    }

    /**
     * A fragment's view models come from its activity's factory.
     */
    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Nothing is cached: each call builds a new factory through ViewModelComponent over the
        // same 18 class names and parents.
        return viewModelComponent.getHiltInternalFactoryFactory();
    }
}
