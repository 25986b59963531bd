package reward

import android.content.Context
import app.manager.ConfigManager

/**
 * The rewarded ad slot, made at start only when the application names a reward ad unit. The
 * remote config key configKey may replace the unit.
 */
class RewardManager {
    var context: Context? = null
        private set
    var adUnitId: String = ""
        private set

    fun init(context: Context, adUnitId: String, configKey: String) {
        this.context = context.applicationContext
        val remote = ConfigManager.getInstance().getString(configKey)
        this.adUnitId = if (remote.startsWith("ca-app-pub")) remote else adUnitId
    }
}
