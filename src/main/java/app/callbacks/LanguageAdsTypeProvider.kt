/*
 * Reads the start-language ads type from ConfigManager as an Int, defaulting to
 * AdsUtils.retryLimit.
 */
package app.callbacks

import app.ads4.AdsUtils
import app.manager.ConfigManager

object LanguageAdsTypeProvider : () -> Int {
    override fun invoke(): Int {
        val configManager = ConfigManager.getInstance()
        return configManager.getLong("start_language_ads_type", AdsUtils.retryLimit.toLong()).toInt()
    }
}
