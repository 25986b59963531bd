/*
 * Holds the notification screens' shared state as public MutableStateFlow fields: apps,
 * notification items, loading and enabled flags, and a list of app ids. It starts loading work in
 * viewModelScope through extension functions it calls. The list of apps a user selected is kept as
 * JSON in AppPreferences; loadSelectedApps reads it, and filterApps uses it when the query is
 * empty. init runs filterApps(""), the category load and the notifying-apps load in that order,
 * and selectApp starts initNotifications for a given id.
 */
package com.quaravex.file_recovery_manager.features.notifications

import android.content.Context
import android.content.SharedPreferences
import kotlin.collections.listOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import app.files.dao.NotificationDao
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.notifications.filterNotifications
import app.notifications.initNotifications
import app.notifications.loadNotificationCategories
import app.notifications.LoadNotifyingApps
import app.notifications.StringListToken
import app.recovery.AppPreferences
import app.storage.entity.NotificationEntity as NotificationItem
import unnamed.SocialApp

class NotificationsViewModel(
    val notificationDao: NotificationDao,
    val context: Context
) : ViewModel() {
    companion object {
        // Reads the stored JSON list of selected apps; any failure yields an empty list
        @JvmStatic
        fun loadSelectedApps(): List<String> {
            try {
                val gson = Gson()
                val preferences = AppPreferences.getInstance()
                // type is always String::class, so only the getString branch runs, reading
                // "selected_notification_apps" with "[]" as the default.
                val type: KClass<*> = String::class
                val sharedPreferences: SharedPreferences = preferences.sharedPreferences
                val json: String =
                    if (type == String::class) {
                        sharedPreferences.getString("selected_notification_apps", "[]") as String
                    } else if (type == Int::class) {
                        sharedPreferences.getInt("selected_notification_apps", 1) as String
                    } else if (type == Boolean::class) {
                        sharedPreferences.getBoolean("selected_notification_apps", false) as String
                    } else if (type == Float::class) {
                        sharedPreferences.getFloat("selected_notification_apps", -1.0f) as String
                    } else if (type == Long::class) {
                        sharedPreferences.getLong("selected_notification_apps", -1L) as String
                    } else {
                        throw Exception()
                    }
                // Gson parses the JSON with the type from StringListToken; when the key is
                // missing, the "[]" default yields an empty list.
                return gson.fromJson(json, StringListToken().type)
            } catch (e: Exception) {
                // Malformed JSON, a preference stored under another type, or a failing
                // getInstance() all end here with an empty list.
                return emptyList()
            }
        }
    }

    val _apps = MutableStateFlow<List<SocialApp>>(emptyList())
    /**
     * The public name refers to the same MutableStateFlow object as the underscored one, so writes
     * through either are seen by every collector; the same holds for items, loading, enabled and
     * apps2.
     */
    val apps: MutableStateFlow<List<SocialApp>> = _apps

    val _items =
        MutableStateFlow<List<NotificationItem>>(emptyList())
    val items: MutableStateFlow<List<NotificationItem>> = _items

    val _loading = MutableStateFlow(false)
    val loading: MutableStateFlow<Boolean> = _loading

    val _enabled = MutableStateFlow(false)
    val enabled: MutableStateFlow<Boolean> = _enabled

    /**
     * These two flows have no public counterpart in this class.
     */
    val _searchQuery = MutableStateFlow("")

    val _selectedAppId = MutableStateFlow<String?>(null)

    val _apps2 = MutableStateFlow<List<String>>(emptyList())
    val apps2: MutableStateFlow<List<String>> = _apps2

    init {
        filterApps("")
        viewModelScope.launch { loadNotificationCategories() }
        loadSelectedApps()
        // LoadNotifyingApps runs on Dispatchers.IO with this view model and a null argument, while
        // the other init steps run in the default viewModelScope context.
        viewModelScope.launch(Dispatchers.IO, block = LoadNotifyingApps(this, null))
    }

    fun selectApp(appId: String) {
        // Each call starts a new coroutine, so earlier calls are not cancelled and may still be
        // running.
        viewModelScope.launch { initNotifications(appId) }
    }

    /** Reloads the list for one app, or for every selected app when [packageName] is empty. */
    fun loadData(packageName: String?) = selectApp(packageName ?: "")

    fun filterApps(query: String) {
        // An empty query falls back to the stored selection, and any other query is used as a
        // single app id; for example, filterApps("x") passes listOf("x") to filterNotifications.
        val list =
            if (query.isEmpty()) {
                loadSelectedApps()
            } else {
                listOf(query)
            }
        viewModelScope.launch { filterNotifications(list) }

    }
}
