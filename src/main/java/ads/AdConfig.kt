package ads

/** A cached ad's config: the key it is stored under. */
class AdConfig(val key: String)
