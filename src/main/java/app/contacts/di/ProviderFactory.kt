/*
 * Builds the app's dependencies on demand: each ProviderFactory maps a fixed index to one object,
 * such as the Room database, its DAOs, a content resolver, preferences or drive services. Several
 * entries fetch other dependencies through the component's providers.
 */
package app.contacts.di

import androidx.room.Room
import app.auth.AuthViewModel
import app.drive.DriveRepository
import app.drive.FileScanner
import app.drive.GoogleDriveRepository
import app.drive.ServiceContainer
import app.files.dao.FileDaoImpl
import app.files.migration.AppDatabaseMigration
import app.session.SignOutContinuation
import com.quaravex.file_recovery_manager.data.AppDatabase
import javax.inject.Provider

/** Creates the dependency selected by [providerIndex]. */
class ProviderFactory(
  val module: ApplicationComponent,
  val providerIndex: Int,
) : Provider<Any> {
  /**
   * Each call runs the selected branch again; any index outside 0 to 12 throws AssertionError
   * carrying that index.
   */
  override fun `get`(): Any = when (providerIndex) {
      0 -> (module.databaseProvider.get() as AppDatabase).contactDao()

      // When no migration path fits, fallbackToDestructiveMigration makes Room drop and recreate
      // the tables, so stored data is lost.
      1 -> {
          Room.databaseBuilder(
              module.appModule.context,
              AppDatabase::class.java,
              "file_recovery_db",
          ).addMigrations(AppDatabaseMigration).fallbackToDestructiveMigration()
              .build()
      }

      2 -> module.appModule.context.getContentResolver()
      3 -> SignOutContinuation(3)
      4 -> SignOutContinuation(4)
      // The file repository provider must yield a FileDaoImpl, or this cast throws
      // ClassCastException.
      5 -> FileScanner(module.fileRepositoryProvider.get() as FileDaoImpl,
              (module.databaseProvider.get() as AppDatabase).featureItemBinding(),
              module.appModule.context)

      6 -> (module.databaseProvider.get() as AppDatabase).fileDao()
      7 -> AuthViewModel(module.driveServiceProvider.get() as DriveRepository,
              module.dropBoxStoreProvider.get() as ServiceContainer, module.appModule.context)

      8 -> GoogleDriveRepository(module.appModule.context)
      9 -> ServiceContainer(module.appModule.context)
      10 -> (module.databaseProvider.get() as AppDatabase).recoveryRepository()
      // Mode 0 is Context.MODE_PRIVATE, keeping this preferences file private to the app.
      11 -> module.appModule.context.getSharedPreferences("app_preferences", 0)
      12 -> (module.databaseProvider.get() as AppDatabase).notificationDao()
      else -> throw AssertionError(providerIndex)
  }
}
