/*
 * Writes one SavedFileEntity through RecoveryRepository, inserting or updating by kind, each
 * inside its own transaction on the repository database. invoke and call do the same work and both
 * return Unit.
 */
package app.files.dao;

import kotlin.Unit;

import java.util.concurrent.Callable;

import app.storage.entity.SavedFileEntity;
import androidx.room.RoomDatabase;

public final class SaveScannedFileAction implements Callable {
    // 0 inserts the file, any other value updates it
    public final int kind;
    public final SavedFileEntity file;
    public final RecoveryRepository repository;

    public SaveScannedFileAction(RecoveryRepository repository, SavedFileEntity file, int kind) {
        this.kind = kind;
        this.file = file;
        this.repository = repository;
    }

    /** Inserts the file (kind 0). */
    public SaveScannedFileAction(RecoveryRepository repository, SavedFileEntity file) {
        this(repository, file, 0);
    }

    /** Runs the write; the caller's transaction wraps it. */
    public final Object invoke() {
        return call();
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                RecoveryRepository repo = this.repository;
                RoomDatabase workDatabase2 = repo.database;
                // The write runs between beginTransaction and endTransaction; if insert throws,
                // setTransactionSuccessful is skipped, endTransaction rolls the write back and the
                // exception propagates.
                workDatabase2.beginTransaction();
                try {
                    repo.insertAdapter.insert(this.file);
                    workDatabase2.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    workDatabase2.endTransaction();
                }
            // Every kind other than 0, such as 1 or -1, takes the update path through
            // updateStatement.
            default:
                RecoveryRepository repo2 = this.repository;
                RoomDatabase workDatabase22 = repo2.database;
                workDatabase22.beginTransaction();
                try {
                    repo2.updateStatement.handle(this.file);
                    workDatabase22.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    workDatabase22.endTransaction();
                }
        }
    }
}
