package app.notifications

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.files.dao.FileUpdateTask
import app.files.dao.NotificationDao
import app.files.dao.NotificationQuery
import app.storage.entity.ContactEntity
import app.storage.entity.NotificationEntity
import com.quaravex.file_recovery_manager.features.notifications.NotificationsViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest as collectNewest
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import unnamed.SocialApp

// The notifications DAO under the names the view-model helpers call.

/** Every stored notification, newest first. */
@Suppress("UNCHECKED_CAST")
suspend fun NotificationDao.findAll(): List<NotificationEntity> =
    getAllNotifications() as List<NotificationEntity>

/** Notifications whose title, text or app name match the LIKE pattern, newest first. */
@Suppress("UNCHECKED_CAST")
suspend fun NotificationDao.findBySearch(pattern: String): List<NotificationEntity> =
    searchNotifications(pattern) as List<NotificationEntity>

/** Notifications posted by one app, newest first. */
@Suppress("UNCHECKED_CAST")
suspend fun NotificationDao.findByPackage(packageName: String): List<NotificationEntity> {
    val query = RoomSQLiteQuery.acquire("SELECT * FROM notifications WHERE packageName = ? ORDER BY timestamp DESC", 1)
    query.bindString(1, packageName)
    return CoroutinesRoom.execute(database, false, CancellationSignal(), NotificationQuery(this, query, 2)) as List<NotificationEntity>
}

/** Deletes the notifications posted before [timestamp] (statement kind 25). */
fun NotificationDao.deleteOldNotifications(timestamp: Long) {
    FileUpdateTask(this, timestamp, 1).call()
}

/** Marks one notification read (statement kind 29). */
fun NotificationDao.markAsRead(id: Long) {
    FileUpdateTask(this, id, 0).call()
}

fun NotificationDao.deleteById(id: Long) {
    val statement = deleteByIdStatement.acquire()
    statement.bindLong(1, id)
    try {
        database.runInTransaction { statement.executeUpdateDelete() }
    } finally {
        deleteByIdStatement.release(statement)
    }
}

fun NotificationDao.deleteAll() {
    val statement = deleteAllStatement.acquire()
    try {
        database.runInTransaction { statement.executeUpdateDelete() }
    } finally {
        deleteAllStatement.release(statement)
    }
}

// The view model's state under the names its helpers use.

/** The notifications shown in the list. */
val NotificationsViewModel.mutableApps: MutableStateFlow<List<NotificationEntity>> get() = _items

/** The app chips above the list. */
val NotificationsViewModel.mutableResults: MutableStateFlow<List<SocialApp>> get() = _apps
val NotificationsViewModel.results: MutableStateFlow<List<SocialApp>> get() = _apps

/** The distinct notification categories. */
val NotificationsViewModel.mutableItems: MutableStateFlow<List<String>> get() = _apps2
val NotificationsViewModel.mutableLoading: MutableStateFlow<Boolean> get() = _loading
val NotificationsViewModel.mutableEnabled: MutableStateFlow<Boolean> get() = _enabled
val NotificationsViewModel.searchQuery: MutableStateFlow<String> get() = _searchQuery
val NotificationsViewModel.selectedAppId: MutableStateFlow<String?> get() = _selectedAppId

/**
 * Shows the notifications of one app ([appId]), or of every selected app when it is null or
 * empty.
 */
suspend fun NotificationsViewModel.search(appId: String?) {
    _selectedAppId.value = appId?.ifEmpty { null }
    filterNotifications(NotificationsViewModel.loadSelectedApps())
}

/**
 * Lets a collector class written as a suspend lambda (invoke(value, continuation)) collect a
 * flow, keeping only the newest value like kotlinx's collectLatest.
 */
suspend fun <T> Flow<T>.collectLatest(collector: Function2<Any?, Any?, Any?>) {
    collectNewest { value ->
        suspendCoroutineUninterceptedOrReturn<Any?> { cont -> collector.invoke(value, cont) }
    }
}

/** A contact's name under the name the contact comparators read. */
val ContactEntity.contactName: String get() = name
