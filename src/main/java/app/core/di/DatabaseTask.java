/*
 * Runs one database, animation or billing operation when called, chosen by an integer kind fixed
 * at construction. call() switches on taskType and hands source and payload to a handler, which
 * casts them to the types it expects. Write handlers wrap their work in a Room transaction and
 * return Unit.INSTANCE; read handlers map cursor rows into entity lists. Kinds 0 and 8 leave the
 * release of their query to finalize(), while kind 3 releases its own. Any kind outside 0 to 10,
 * such as the 11 set by the billing constructor, acknowledges a purchase.
 */
package app.core.di;

import kotlin.Unit;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import androidx.work.impl.WorkDatabase_Impl;

/* Lottie internals (kind 1 runs LottieAnimationView's own lambda), the merged logger, BatchWriter (= ContactDao):
import animation.CompositionLoader;
import animation.CompositionTask;

import app.ads.AdBinding;

import app.files.dao.BatchWriter;
*/
import app.files.dao.ContactDao;
import app.files.dao.FileDaoImpl;
import app.files.dao.RecoveryRepository;
import app.files.dao.NotificationDao;

import app.storage.entity.ContactEntity;
import app.storage.entity.NotificationEntity;
import app.storage.entity.SavedFileEntity;

/* Play Billing internals of the billing kind (it runs through the billing stand-in):
import billing.BillingConnection;
import billing.BillingOutcome;
import billing.BillingOutcomes;
*/

import com.airbnb.lottie.LottieAnimationView;
import com.quaravex.file_recovery_manager.data.AppDatabase_Impl;
import com.facebook.appevents.i_2;
import androidx.room.util.DBUtil;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzm;
// import com.hk.draberex.ads.billing.PurchaseRecord; (= AcknowledgePurchaseParams)

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import app.core.LibraryLambdas;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Source and payload must match the types that the chosen kind's handler casts to, or call()
 * throws ClassCastException.
 */
public final class DatabaseTask implements Callable {

    /**
     * Selects the handler in call() and decides whether finalize() releases payload as a query.
     */
    public final int taskType;
    /**
     * The object acted on: a DAO, a repository, an animation view or purchase params, depending on
     * taskType.
     */
    public final Object source;
    /**
     * The argument for that object: a query, an id or path string, an entity, a list of entities,
     * an asset name or the billing client.
     */
    public final Object payload;
    /** The acknowledge listener of the billing kind. */
    private com.facebook.login.h_2 callback;

    /**
     * Stores the three values as given, so the caller must pair taskType with a matching source
     * and payload.
     */
    public DatabaseTask(int taskType, Object source, Object payload) {
        this.taskType = taskType;
        this.source = source;
        this.payload = payload;
    }

    /** YourFilesLoader's form (dao, entity, 1): deletes the saved_files row of one SavedFileEntity (kind 10's delete by path). */
    public DatabaseTask(Object source, Object payload, int taskType) {
        // Example: (repo, entity with path "/sd/a.jpg", 1) becomes taskType 10 with payload
        // "/sd/a.jpg", so call() runs handleDeleteByData with that path. A SavedFileEntity passed
        // with any other kind is still replaced by its path. Kind 1 with a payload that is not an
        // entity stays kind 1.
        this(taskType == 1 && payload instanceof SavedFileEntity ? 10 : taskType, source,
                payload instanceof SavedFileEntity ? ((SavedFileEntity) payload).getFilePath() : payload);
    }

    /**
     * Kind 11 has no case in call(), so it reaches the default branch. Purchase and client go into
     * source and payload, the slots handleBillingTask casts them from.
     */
    public DatabaseTask(BillingClient billingClient, AcknowledgePurchaseParams purchase, com.facebook.login.h_2 callback) {
        this.taskType = 11;
        this.source = purchase;
        this.payload = billingClient;
        this.callback = callback;
    }

    @Override
    public Object call() {
        // Kinds 0 to 10 have their own handler; every other value, negatives included, goes to the
        // billing branch.
        switch (taskType) {
            default:
                return handleBillingTask();
            case 10:
                return handleDeleteByData();
            case 9:
                return handleBatchInsert();
            case 8:
                return handleLoadAll();
            case 7:
                return handleDeleteEntity();
            case 6:
                return handleBulkInsert();
            case 5:
                return handleDeleteByKey();
            case 4:
                return handleBatchInsert2();
            case 3:
                return handleQueryAll();
            case 2:
                return handleDeleteByKey2();
            case 1:
                return handleLoadFromAsset();
            case 0:
                return handleCheckItemExists();
        }
    }

    private Object handleCheckItemExists() {
        boolean exists;
        // source is WorkManager's WorkSpecDao_Impl; its database is read by name.
        RoomSQLiteQuery query = (RoomSQLiteQuery) payload;
        RoomDatabase database = (RoomDatabase) LibraryLambdas.field(source, "__db");
        // The result is true only when a first row exists and its first column is non-zero; an
        // empty result gives false. The query is released in finalize(), not here.
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            if (cursor.moveToFirst()) {
                exists = cursor.getInt(0) != 0;
            } else {
                exists = false;
            }
            return exists;
        } finally {
            // Closing in finally frees the cursor even when reading the column throws.
            cursor.close();
        }
    }

    /**
     * Passes source, the method name lambda$fromAssets$2 and the asset name in payload to
     * LibraryLambdas.callOn, and returns whatever that yields. Source must be the
     * LottieAnimationView that owns the method.
     */
    private Object handleLoadFromAsset() {
        /* LottieAnimationView's own fromAssets lambda, run by name below:
        CompositionTask result;
        LottieAnimationView lottieAnimationView = (LottieAnimationView) source;
        String assetName = (String) payload;
        // When the view's flag o is set, the asset is loaded with the key "asset_" plus its name,
        // e.g. "asset_intro.json". Otherwise the key passed is null.
        if (lottieAnimationView.o) {
            Context context = lottieAnimationView.getContext();
            HashMap cache = CompositionLoader.taskCache;
            StringBuilder sb = new StringBuilder();
            sb.append("asset_");
            sb.append(assetName);
            result = CompositionLoader.loadAsset(context, assetName, sb.toString());
        } else {
            result = CompositionLoader.loadAsset(lottieAnimationView.getContext(), assetName, null);
        }
        return result;
        */
        return LibraryLambdas.callOn(source, "lambda$fromAssets$2", payload);
    }

    private Object handleDeleteByKey2() {
        ContactDao dao = (ContactDao) source;
        String id = (String) payload;
        SharedSQLiteStatement pool = dao.deleteStatement;
        RoomDatabase db = dao.database;
        // The statement comes from the DAO's shared pool, and the contact id is bound to its first
        // placeholder before the transaction opens.
        SupportSQLiteStatement stmt = pool.acquire();
        stmt.bindString(1, id);
        try {
            db.beginTransaction();
            try {
                stmt.execute();
                db.setTransactionSuccessful();
            } finally {
                // Ending without setTransactionSuccessful, as happens when execute throws, rolls
                // the delete back.
                db.endTransaction();
            }
        } finally {
            // Released in the outer finally, so the pooled statement goes back even if beginning
            // or ending the transaction throws.
            pool.release(stmt);
        }
        // Unit.INSTANCE lets Kotlin callers treat the result as Unit.
        return Unit.INSTANCE;
    }

    private Object handleQueryAll() {
        ArrayList arrayList;
        ContactDao dao = (ContactDao) source;
        RoomSQLiteQuery sql = (RoomSQLiteQuery) payload;
        AppDatabase_Impl db = dao.database;
        Cursor cursor = DBUtil.query(db, sql, false, null);
        try {
            // Column positions are looked up once by name; a missing column throws before any row
            // is read.
            int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int phoneNumberIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "phoneNumber");
            int photoUriIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "photoUri");
            int timestampIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            int isDeletedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted");
            int isDeletedPermanentlyIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isDeletedPermanently");
            int isNewIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isNew");
            // Sized to the row count, so the list does not regrow while rows are added.
            ArrayList contacts = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String id = cursor.getString(idIndex);
                String name = cursor.getString(nameIndex);
                String phoneNumber = cursor.getString(phoneNumberIndex);
                // Only photoUri is checked for SQL NULL; the other text columns are read as they
                // are.
                String photoUri = cursor.isNull(photoUriIndex) ? null : cursor.getString(photoUriIndex);
                long timestamp = cursor.getLong(timestampIndex);
                // Integer flags become booleans by a non-zero test, so a stored 1 gives true and 0
                // gives false.
                boolean isDeleted = cursor.getInt(isDeletedIndex) != 0;
                boolean isDeletedPermanently = cursor.getInt(isDeletedPermanentlyIndex) != 0;
                boolean isNew = cursor.getInt(isNewIndex) != 0;
                contacts.add(new ContactEntity(id, name, phoneNumber, photoUri, timestamp, isDeleted,
                        isDeletedPermanently, isNew));
            }
            arrayList = contacts;
            return arrayList;
        } finally {
            cursor.close();
            // Unlike kinds 0 and 8, this query is released as soon as the cursor closes.
            sql.release();
        }
    }

    private Object handleBatchInsert2() {
        FileDaoImpl dao = (FileDaoImpl) source;
        List items = (List) payload;
        RoomDatabase db = dao.database;
        // All items are inserted in one transaction, so either every row commits or, on any
        // failure, none does.
        db.beginTransaction();
        try {
            dao.insertAdapter.insert(items);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return Unit.INSTANCE;
    }

    private Object handleBulkInsert() {
        ContactDao dao = (ContactDao) source;
        // The cast needs an ArrayList here, while kinds 4 and 9 accept any List.
        ArrayList items = (ArrayList) payload;
        RoomDatabase db = (AppDatabase_Impl) dao.database;
        db.beginTransaction();
        try {
            dao.inserter.insert(items);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return Unit.INSTANCE;
    }

    private Object handleDeleteEntity() {
        NotificationDao dao = (NotificationDao) source;
        NotificationEntity entity = (NotificationEntity) payload;
        RoomDatabase db = dao.database;
        db.beginTransaction();
        try {
            // The entity is written through the DAO's insert adapter and committed only if the
            // insert returns without throwing.
            dao.insertAdapter.insert(entity);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return Unit.INSTANCE;
    }

    private Object handleLoadAll() {
        ArrayList arrayList;
        RecoveryRepository repo = (RecoveryRepository) source;
        RoomSQLiteQuery sql = (RoomSQLiteQuery) payload;
        RoomDatabase db = repo.database;
        // Maps the six saved-file columns into SavedFileEntity objects. The query stays unreleased
        // until finalize() runs.
        Cursor cursor = DBUtil.query(db, sql, false, null);
        try {
            int filePathIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "filePath");
            int fileNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "fileName");
            int fileTypeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "fileType");
            int fileSizeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "fileSize");
            int lastModifiedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "lastModified");
            int savedAtIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "savedAt");
            ArrayList files = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String filePath = cursor.getString(filePathIndex);
                String fileName = cursor.getString(fileNameIndex);
                String fileType = cursor.getString(fileTypeIndex);
                long fileSize = cursor.getLong(fileSizeIndex);
                long lastModified = cursor.getLong(lastModifiedIndex);
                long savedAt = cursor.getLong(savedAtIndex);
                files.add(new SavedFileEntity(filePath, fileName, fileType, fileSize, lastModified, savedAt));
            }
            arrayList = files;
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    private Object handleBatchInsert() {
        RecoveryRepository repo = (RecoveryRepository) source;
        List items = (List) payload;
        RoomDatabase db = repo.database;
        db.beginTransaction();
        try {
            // Inserts the repository's list in a single transaction, following the same pattern as
            // kind 4.
            repo.insertAdapter.insert(items);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return Unit.INSTANCE;
    }

    private Object handleDeleteByData() {
        RecoveryRepository repo = (RecoveryRepository) source;
        String id = (String) payload;
        SharedSQLiteStatement pool = repo.deleteStatement;
        RoomDatabase db = repo.database;
        // The path, set up by the second constructor, is bound to the first placeholder of the
        // repository's delete statement.
        SupportSQLiteStatement stmt = pool.acquire();
        stmt.bindString(1, id);
        try {
            db.beginTransaction();
            try {
                stmt.execute();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            pool.release(stmt);
        }
        return Unit.INSTANCE;
    }

    private Object handleDeleteByKey() {
        FileDaoImpl dao = (FileDaoImpl) source;
        String id = (String) payload;
        // Here the DAO's updateAdapter serves as the pooled statement. The id fills its first
        // placeholder, and the statement runs in its own transaction.
        SharedSQLiteStatement pool = dao.updateAdapter;
        RoomDatabase db = dao.database;
        SupportSQLiteStatement stmt = pool.acquire();
        stmt.bindString(1, id);
        try {
            db.beginTransaction();
            try {
                stmt.execute();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            pool.release(stmt);
        }
        return Unit.INSTANCE;
    }

    /**
     * Casts payload to the client and source to the params. The outcome reaches callback through
     * acknowledgePurchase, and the task itself returns null. A task built with the three-argument
     * int constructor and a kind outside 0 to 10 must carry these same types.
     */
    private Object handleBillingTask() {
        /* Play Billing's own acknowledge call (BillingClientImpl), which the billing stand-in serves as acknowledgePurchase:
        final BillingConnection client = (BillingConnection) payload;
        final PurchaseRecord purchase = (PurchaseRecord) source;
        Bundle result;
        try {
            zzm service = client.service;
            String pkg = client.context.getPackageName();
            String token = purchase.purchaseToken;
            String version = client.libraryVersion;
            Bundle bundle = new Bundle();
            bundle.putString("playBillingLibraryVersion", version);
            result = service.zzd(9, pkg, token, bundle);
        } catch (Exception e) {
            zzb.zzl("BillingClient", "Error acknowledge purchase!", e);
            AdBinding adBinding = client.logger;
            BillingOutcome error = BillingOutcomes.serviceError;
            adBinding.record(i_2.z(28, 3, error));
            com.facebook.login.h_2.d0(error);
            return null;
        }
        // On success, the outcome is built from two values that zzb reads out of the result
        // bundle.
        com.facebook.login.h_2.d0(BillingOutcomes.create(zzb.zzb(result, "BillingClient"),
                zzb.zzg(result, "BillingClient")));
        return null;
        */
        ((BillingClient) payload).acknowledgePurchase((AcknowledgePurchaseParams) source, callback);
        return null;
    }

    @Override
    public void finalize() throws Throwable {
        // Kinds 0 and 8 return before super.finalize(), so the parent step runs only for the other
        // kinds.
        switch (taskType) {
            case 8:
            case 0:
                // The query of these tasks is released here instead of after the call
                ((RoomSQLiteQuery) payload).release();
                return;
        }
        super.finalize();
    }
}
