/*
 * Reads and writes the contacts table through Room. An insert-or-replace adapter, an update-by-id
 * adapter and a shared delete statement each change one row inside its own transaction, and two
 * queries read rows newest first. Both adapters bind columns 1 to 8 through one helper, in the
 * table's column order, so the SQL strings and that helper must change together. Every method
 * first asserts it is not inside Room's suspending transaction, because these are blocking calls.
 */
package app.files.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import app.storage.entity.ContactEntity
import com.quaravex.file_recovery_manager.data.AppDatabase_Impl

/**
 * Room DAO of the contacts table (the app's snapshot of the address book): id, name, phoneNumber,
 * photoUri, timestamp, isDeleted, isDeletedPermanently, isNew.
 */
class ContactDao(@JvmField val database: AppDatabase_Impl) {
    val db: RoomDatabase get() = database

    fun getDatabase(): RoomDatabase = database

    /**
     * With INSERT OR REPLACE, inserting an id that already exists overwrites that row instead of
     * failing, so insertContact also works as an upsert.
     */
    private val insertAdapter = object : EntityInsertionAdapter<ContactEntity>(database) {
        override fun createQuery() =
            "INSERT OR REPLACE INTO `contacts` (`id`,`name`,`phoneNumber`,`photoUri`,`timestamp`,`isDeleted`,`isDeletedPermanently`,`isNew`) VALUES (?,?,?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: ContactEntity) = bindAll(statement, entity)
    }

    /** The insert adapter under the name app.core.di.DatabaseTask's bulk insert (kind 6) reads. */
    @JvmField
    val inserter: EntityInsertionAdapter<ContactEntity> = insertAdapter

    private val updateAdapter = object : EntityDeletionOrUpdateAdapter<ContactEntity>(database) {
        override fun createQuery() =
            "UPDATE OR ABORT `contacts` SET `id` = ?,`name` = ?,`phoneNumber` = ?,`photoUri` = ?,`timestamp` = ?,`isDeleted` = ?,`isDeletedPermanently` = ?,`isNew` = ? WHERE `id` = ?"

        override fun bind(statement: SupportSQLiteStatement, entity: ContactEntity) {
            bindAll(statement, entity)
            // Index 9 is the WHERE placeholder after the eight SET values, so the id is bound
            // twice; for example, id "c1" goes to both 1 and 9.
            statement.bindString(9, entity.id)
        }
    }

    /** Deletes one row by id (bound at 1). */
    @JvmField
    val deleteStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery() = "DELETE FROM contacts WHERE id = ?"
    }

    /**
     * Binding order must match the column list in both SQL strings, and indices start at 1.
     */
    private fun bindAll(statement: SupportSQLiteStatement, entity: ContactEntity) {
        statement.bindString(1, entity.id)
        statement.bindString(2, entity.name)
        statement.bindString(3, entity.phoneNumber)
        val photo = entity.photoUri
        // photoUri is the only nullable column here, so a null value is bound with bindNull rather
        // than passed to bindString.
        if (photo == null) statement.bindNull(4) else statement.bindString(4, photo)
        statement.bindLong(5, entity.timestamp)
        // SQLite has no boolean type, so each flag is stored as 1 or 0, and query reads any
        // non-zero value back as true.
        statement.bindLong(6, if (entity.isDeleted) 1L else 0L)
        statement.bindLong(7, if (entity.isDeletedPermanently) 1L else 0L)
        statement.bindLong(8, if (entity.isNew) 1L else 0L)
    }

    fun insertContact(contact: ContactEntity) {
        database.assertNotSuspendingTransaction()
        // The transaction is marked successful only after the insert returns; if the insert
        // throws, endTransaction in the finally block rolls it back.
        database.beginTransaction()
        try {
            insertAdapter.insert(contact)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    fun updateContact(contact: ContactEntity) {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            updateAdapter.handle(contact)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    fun deleteById(id: String) {
        database.assertNotSuspendingTransaction()
        // The shared statement is reused across deletes, so the outer finally returns it even when
        // the transaction fails.
        val statement = deleteStatement.acquire()
        statement.bindString(1, id)
        try {
            database.beginTransaction()
            try {
                // An id with no matching row deletes nothing, and the transaction still commits.
                statement.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } finally {
            deleteStatement.release(statement)
        }
    }

    /**
     * Rows come newest first by timestamp; an empty table gives an empty list.
     */
    fun getAllContacts(): List<ContactEntity> = query("SELECT * FROM contacts ORDER BY timestamp DESC", null)

    /**
     * The flag is passed as 1 or 0 to match how bindAll stores it.
     */
    fun getContactsByDeleted(deleted: Boolean): List<ContactEntity> =
        query("SELECT * FROM contacts WHERE isDeleted = ? ORDER BY timestamp DESC", if (deleted) 1L else 0L)

    private fun query(sql: String, arg: Long?): List<ContactEntity> {
        // The pooled query is sized to 0 or 1 arguments, so its slots match the placeholders in
        // sql.
        val statement = RoomSQLiteQuery.acquire(sql, if (arg == null) 0 else 1)
        if (arg != null) statement.bindLong(1, arg)
        database.assertNotSuspendingTransaction()
        val cursor = database.query(statement, null)
        try {
            // Column indices are looked up once by name, so SELECT * still maps correctly if the
            // column order changes; a missing column throws.
            val id = cursor.getColumnIndexOrThrow("id")
            val name = cursor.getColumnIndexOrThrow("name")
            val phone = cursor.getColumnIndexOrThrow("phoneNumber")
            val photo = cursor.getColumnIndexOrThrow("photoUri")
            val time = cursor.getColumnIndexOrThrow("timestamp")
            val deleted = cursor.getColumnIndexOrThrow("isDeleted")
            val permanently = cursor.getColumnIndexOrThrow("isDeletedPermanently")
            val isNew = cursor.getColumnIndexOrThrow("isNew")
            val result = ArrayList<ContactEntity>(cursor.count)
            while (cursor.moveToNext()) {
                result += ContactEntity(
                    id = cursor.getString(id),
                    name = cursor.getString(name),
                    phoneNumber = cursor.getString(phone),
                    photoUri = if (cursor.isNull(photo)) null else cursor.getString(photo),
                    timestamp = cursor.getLong(time),
                    isDeleted = cursor.getInt(deleted) != 0,
                    isDeletedPermanently = cursor.getInt(permanently) != 0,
                    isNew = cursor.getInt(isNew) != 0,
                )
            }
            return result
        } finally {
            // The cursor is closed and the query is released back to Room's pool even when reading
            // a row throws.
            cursor.close()
            statement.release()
        }
    }
}
