package app.tasks

import app.manager.AdManager
import app.placement.ProvidableType

/**
 * The native registered under [key] ("start-page", "start-language-second" ...): what the language
 * screen preloads for the start pages (LanguageViewUtils.getStartPages).
 */
internal fun AdManager.getAdId(key: String): ProvidableType = getSlot(key)
