package app.manager

import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

/**
 * The app's remote-config facade over Firebase Remote Config. Values are what remote config
 * answers: the [defaults] the application sets until a fetch brings others. A key with no value
 * answers the default the caller gives, else the type's plain default (false, 0, "").
 */
class ConfigManager private constructor() {

    private var config: FirebaseRemoteConfig? = null

    /**
     * The remote config of the app passed to [init]; before init, the default app's.
     */
    val remoteConfig: FirebaseRemoteConfig
        get() = config ?: FirebaseRemoteConfig.getInstance().also { config = it }

    /**
     * In-app defaults, handed to remote config as soon as they are set (and again by [init]).
     */
    var defaults: Map<String, Any> = emptyMap()
        set(value) {
            field = value
            remoteConfig.setDefaultsAsync(value)
        }

    /**
     * Binds to [app]'s remote config. fetchInterval is in milliseconds (60 * 60 * 1000 = one hour).
     */
    fun init(app: FirebaseApp?, fetchInterval: Long) {
        val remote = if (app == null) FirebaseRemoteConfig.getInstance() else FirebaseRemoteConfig.getInstance(app)
        remote.setConfigSettingsAsync(
            FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(fetchInterval / 1000L)
                .build()
        )
        if (defaults.isNotEmpty()) remote.setDefaultsAsync(defaults)
        config = remote
    }

    // Remote config answers "" for a key that has no value, from a default or a fetch.
    private fun hasValue(key: String): Boolean = remoteConfig.getString(key).isNotEmpty()

    fun getBoolean(key: String): Boolean = remoteConfig.getBoolean(key)

    fun isEnabled(key: String): Boolean = getBoolean(key)

    fun getLong(key: String): Long = remoteConfig.getLong(key)

    fun getLong(key: String, default: Long): Long = if (hasValue(key)) remoteConfig.getLong(key) else default

    fun getFloat(key: String, default: Float): Float =
        if (hasValue(key)) remoteConfig.getDouble(key).toFloat() else default

    /**
     * A null key (some callers pass an unset placement key) has no value.
     */
    fun getString(key: String?): String = if (key == null) "" else remoteConfig.getString(key)

    fun getString(key: String, default: String): String = getString(key).ifEmpty { default }

    fun getStringOrDefault(key: String, default: String): String = getString(key, default)

    companion object {
        private val shared by lazy { ConfigManager() }

        @JvmStatic
        fun getInstance(): ConfigManager = shared

        @JvmStatic
        fun instance(): ConfigManager = shared

        @JvmStatic
        fun get(): ConfigManager = shared
    }
}
