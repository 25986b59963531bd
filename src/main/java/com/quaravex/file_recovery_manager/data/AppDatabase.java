package com.quaravex.file_recovery_manager.data;

import app.files.dao.ContactDao;
import app.files.dao.FeatureItemBinding;
import dao.FileDao;
import app.files.dao.FileDaoImpl;
import app.files.dao.RecoveryRepository;

import androidx.room.RoomDatabase;

/**
 * Every DAO accessor is abstract, so the concrete subclass must implement each one added here.
 */
public abstract class AppDatabase extends RoomDatabase {
    public abstract FileDaoImpl fileDaoImpl();
    public abstract FeatureItemBinding featureItemBinding();

    public abstract RecoveryRepository recoveryRepository();
    public abstract ContactDao contactDao();

    public abstract FileDao fileDao();

}
