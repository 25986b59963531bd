package app.preload

import app.placement.ProvidableType
import loader.LanguageLoader

/**
 * Loads the next screens' ads ([loaders]: the start pages' natives) while the "applying language"
 * animation plays; start() returns once all are loaded or [timeoutMillis] has passed.
 */
class PlayAnimApplyingLanguage(private val loaders: List<ProvidableType>, private val timeoutMillis: Long) {
    suspend fun start() = LanguageLoader(loaders, timeoutMillis).loadAll()
}
