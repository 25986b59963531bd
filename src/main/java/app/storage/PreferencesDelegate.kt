/*
 * Context property delegate that builds its DataStore on first read and returns the same
 * DataStoreAdapter afterwards; the volatile field lets later reads skip the lock, and only the
 * first read pays for construction.
 */
package app.storage

import android.content.Context
import app.core.extras.TypedHolder
import app.core.io.CorruptionHandler
import app.datastore.DataStore
import app.datastore.MigrationStep
import ui.ControllerLambda
import data.DataStoreAdapter
import data.FileTypeSwitchMap
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope

internal class PreferencesDelegate(
    private val name: String,
    private val produceMigrations: TypedHolder,
    private val migrationsProvider: (Context) -> List<MigrationStep>,
    private val scope: CoroutineScope,
) : ReadOnlyProperty<Context, DataStoreAdapter> {
    @Volatile
    private var dataStore: DataStoreAdapter? = null
    private val lock = Any()

    override fun getValue(thisRef: Context, property: KProperty<*>): DataStoreAdapter =
        dataStore ?: synchronized(lock) {
            // Checked again under the lock: a thread that waited while another built the store
            // must not build a second one.
            if (dataStore == null) {
                // The application context, not thisRef, is passed to the corruption handler and
                // migrationsProvider, so the store doesn't hold an Activity or other short-lived
                // context.
                val applicationContext = thisRef.applicationContext
                DataStore(
                    corruptionHandler = CorruptionHandler(
                        ControllerLambda(13, applicationContext, this),
                        24,
                    ),
                    byteIO = FileTypeSwitchMap,
                    migrationSteps = listOf(
                        MigrationStep(
                            migrations = migrationsProvider(applicationContext),
                            cleanupStrategy = null,
                        )
                    ),
                    initialState = produceMigrations,
                    scope = scope,
                ).also {
                    dataStore = DataStoreAdapter(it)
                }
            }
            dataStore!!
        }
}
