/*
 * Holds the saved_files write helpers bound to one database: SaveScannedFileAction runs
 * insertAdapter and updateStatement inside transactions on that database, and deleteStatement
 * carries the filePath delete.
 */
package app.files.dao;

import app.core.di.EntityInsertAdapter;
import app.core.di.SignOutContinuation;

import com.quaravex.file_recovery_manager.data.AppDatabase_Impl;

public final class RecoveryRepository {
    public final AppDatabase_Impl database;
    public final EntityInsertAdapter insertAdapter;
    public final DeleteRowStatement deleteStatement;
    public final SignOutContinuation updateStatement;

    public RecoveryRepository(AppDatabase_Impl appDatabase) {
        this.database = appDatabase;
        this.insertAdapter = new EntityInsertAdapter(appDatabase, 10);
        this.updateStatement = new SignOutContinuation(appDatabase, 4);
        // Kind 3 falls to the default branch of DeleteRowStatement, which deletes from saved_files
        // by filePath.
        this.deleteStatement = new DeleteRowStatement(appDatabase, 3);
    }

    /** The database the saved_files queries run on; Kotlin callers read it as db. */
    public final androidx.room.RoomDatabase getDb() {
        return database;
    }
}
