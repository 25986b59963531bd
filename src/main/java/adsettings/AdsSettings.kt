package adsettings

import android.provider.Settings
import tracking.AdEventTracker

/**
 * Device-level ad settings. Test mode is on when the app runs on a Firebase Test Lab device
 * (system setting "firebase.test.lab" = "true"): there the splash uses the no-op consent, SDK
 * initializer and banner instead of the real ones, so test robots do not load or click ads.
 */
class AdsSettings {
    @Volatile
    var isTestMode: Boolean = false
        private set

    init {
        current = this
    }

    /** Reads the settings again from the device. */
    fun fetchSettings() {
        val context = AdEventTracker.context ?: return
        isTestMode = try {
            "true" == Settings.System.getString(context.contentResolver, "firebase.test.lab")
        } catch (e: Exception) {
            false
        }
    }

    companion object {
        @Volatile
        private var current: AdsSettings? = null

        /** The settings BaseApplication made at start (one is made if none was). */
        @JvmStatic
        fun getInstance(): AdsSettings = current ?: AdsSettings()
    }
}
