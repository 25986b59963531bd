/*
 * Routes ViewModel creation by class name. Classes listed in unsupportedClassNames are built only
 * through the CreationExtras path, by a ViewModelFactory made from the given TaskHolder, while
 * every other class goes to the wrapped delegate factory.
 */
package app.hilt.component;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.core.di.TaskHolder;
import app.viewmodel.ViewModelFactory;

import com.facebook.login.h_2;
import com.google.common.collect.ImmutableSet;

public final class ClassFilteringViewModelFactory implements ViewModelProvider.Factory {
    public static final h_2 FACTORY = new h_2(19);
    public final ImmutableSet unsupportedClassNames;
    public final ViewModelProvider.Factory delegate;
    public final ViewModelFactory extrasFactory;

    public ClassFilteringViewModelFactory(
            ImmutableSet immutableSet, ViewModelProvider.Factory delegate, TaskHolder taskHolder) {
        this.unsupportedClassNames = immutableSet;
        this.delegate = delegate;
        this.extrasFactory = new ViewModelFactory(taskHolder, 1);
    }

    @Override
    public final ViewModel create(Class cls) {
        // A listed class has no extras-less path here and throws; any other class goes straight to
        // the delegate.
        boolean delegated = !this.unsupportedClassNames.contains(cls.getName());
        ViewModelProvider.Factory factory = this.delegate;
        if (delegated) {
            return factory.create(cls);
        }
        throw new UnsupportedOperationException("`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.");
    }

    @Override
    public final ViewModel create(Class cls, CreationExtras creationExtras) {
        // Matching uses Class.getName, so an entry must be the binary name, for example
        // Outer$Inner for a nested class.
        if (this.unsupportedClassNames.contains(cls.getName())) {
            return this.extrasFactory.create(cls, creationExtras);
        }
        return this.delegate.create(cls, creationExtras);
    }
}
