/*
 * Keeps the Room database and the write helpers built on it in one object: an insert adapter for
 * file entities and two DatabaseStatement objects. The query and write tasks reach the database
 * through this object.
 */
package app.files.dao;

import com.quaravex.file_recovery_manager.data.AppDatabase_Impl;

import app.core.di.DatabaseStatement;

public final class FileDaoImpl {
    public final AppDatabase_Impl database;
    public final DatabaseStatement deleteAdapter;
    public final FileInsertAdapter insertAdapter;
    public final DatabaseStatement updateAdapter;

    public FileDaoImpl(AppDatabase_Impl appDatabase_Impl) {
        this.database = appDatabase_Impl;
        this.insertAdapter = new FileInsertAdapter(this, appDatabase_Impl);
        this.deleteAdapter = new DatabaseStatement(appDatabase_Impl, 22);
        this.updateAdapter = new DatabaseStatement(appDatabase_Impl, 23);
    }
}
