/*
 * Supplies the retained lifecycle that ActivityComponent wraps in DoubleCheck, so each component
 * keeps only the first one made.
 */
package app.contacts.di;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

import javax.inject.Provider;

/**
 * Each get() returns a new RetainedLifecycleImpl.
 */
public final class DefaultProvider implements Provider {
    @Override
    public final Object get() {
        return new RetainedLifecycleImpl();
    }
}
