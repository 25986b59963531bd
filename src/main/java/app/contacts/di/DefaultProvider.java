package app.contacts.di;

import app.hilt.component.MainThreadGuard;
import app.inject.ViewModelProviderMap;

/**
 * Each get() returns a new MainThreadGuard.
 */
public final class DefaultProvider implements ViewModelProviderMap {
    @Override
    public final Object get() {
        return new MainThreadGuard();
    }
}
