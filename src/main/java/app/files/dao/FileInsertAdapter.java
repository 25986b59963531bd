package app.files.dao;

import com.quaravex.file_recovery_manager.data.AppDatabase_Impl;

import app.storage.entity.FileEntity;
import com.facebook.login.h_2;

import B0.l_2;
import w0.k_2;

public final class FileInsertAdapter extends k_2 {
    public final FileDaoImpl dao;

    public FileInsertAdapter(FileDaoImpl fileDaoImpl, AppDatabase_Impl appDatabase_Impl) {
        super(appDatabase_Impl);
        this.dao = fileDaoImpl;
    }

    @Override
    public final String c() {
        // nullif(?, 0) writes a fileId of 0 as NULL instead of 0. OR REPLACE overwrites a row that
        // conflicts on a key. The placeholder order must match the bind indexes 1 to 8 in e().
        return "INSERT OR REPLACE INTO `files` (`id`,`path`,`name`,`size`,`dateModified`,`type`,`folderPath`,`folderName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
    }

    @Override
    public final void e(l_2 statement, Object obj) {
        FileEntity fileEntity = (FileEntity) obj;
        statement.k(1, fileEntity.fileId);
        statement.g(2, fileEntity.path);
        statement.g(3, fileEntity.fileName);
        statement.k(4, fileEntity.size);
        statement.k(5, fileEntity.dateModified);
        h_2 converter = this.dao.converter;
        // The type is stored by its enum constant name, so renaming a FileType constant leaves
        // existing rows holding the old name.
        String name = fileEntity.type.name();
        if (name == null) {
            statement.m(6);
        } else {
            statement.g(6, name);
        }
        statement.g(7, fileEntity.folderPath);
        statement.g(8, fileEntity.folderName);
    }
}
