package initializer

import android.content.Context

/**
 * The start-up state the application records: its context, whether Firebase failed to start
 * (remote config then serves only the defaults), and whether the start-up work is done (ready).
 */
class AppInitializer private constructor() {
    @Volatile
    var context: Context? = null
        private set

    @Volatile
    var firebaseFailed: Boolean = false
        private set

    @Volatile
    var ready: Boolean = false

    fun init(context: Context, firebaseFailed: Boolean) {
        this.context = context.applicationContext
        this.firebaseFailed = firebaseFailed
        ready = true
    }

    companion object {
        private val shared = AppInitializer()

        @JvmStatic
        fun getInstance(): AppInitializer = shared
    }
}
