/*
 * Declares abstract accessors for five data-access objects on a RoomDatabase subclass; a concrete
 * subclass must supply each one.
 */
package com.quaravex.file_recovery_manager.data;

import app.files.dao.ContactDao;
import app.files.dao.PendingAdItem;
import app.files.dao.NotificationDao;
import app.files.dao.FileDaoImpl;
import app.files.dao.RecoveryRepository;

import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {
    public abstract NotificationDao notificationDao();
    public abstract PendingAdItem featureItemBinding();

    public abstract RecoveryRepository recoveryRepository();
    public abstract ContactDao contactDao();

    public abstract FileDaoImpl fileDao();

}
