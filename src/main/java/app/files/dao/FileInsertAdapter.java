/*
 * Turns a FileEntity into a row of the files table: Room's insertion adapter takes the SQL from
 * createQuery and calls bind for each entity to fill its eight parameters in column order.
 */
package app.files.dao;

import com.quaravex.file_recovery_manager.data.AppDatabase_Impl;

import app.storage.entity.FileEntity;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;

public final class FileInsertAdapter extends EntityInsertionAdapter {
    public final FileDaoImpl dao;

    public FileInsertAdapter(FileDaoImpl fileDaoImpl, AppDatabase_Impl appDatabase_Impl) {
        super(appDatabase_Impl);
        this.dao = fileDaoImpl;
    }

    @Override
    public final String createQuery() {
        // nullif binds an id of 0 as NULL, so an entity with fileId 0 gets its id from the table;
        // a nonzero id such as 42 is kept, and OR REPLACE overwrites any row it conflicts with.
        return "INSERT OR REPLACE INTO `files` (`id`,`path`,`name`,`size`,`dateModified`,`type`,`folderPath`,`folderName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        // Anything other than a FileEntity throws ClassCastException here.
        FileEntity fileEntity = (FileEntity) obj;
        statement.bindLong(1, fileEntity.fileId);
        statement.bindString(2, fileEntity.path);
        statement.bindString(3, fileEntity.fileName);
        statement.bindLong(4, fileEntity.size);
        statement.bindLong(5, fileEntity.dateModified);
        // The type is stored as its enum constant name, which FileQueryTask turns back into a
        // FileType with valueOf.
        String name = fileEntity.type.name();
        if (name == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, name);
        }
        statement.bindString(7, fileEntity.folderPath);
        statement.bindString(8, fileEntity.folderName);
    }
}
