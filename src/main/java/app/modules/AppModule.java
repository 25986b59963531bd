package app.modules;

import android.content.Context;

/**
 * The application-context module of ApplicationComponent: every provider that needs a context reads
 * it here. The context is the application, set when the application attaches to its root scope
 * (EntryPointLookup.attach) and before any provider runs.
 */
public final class AppModule {
    public Context context;
}
