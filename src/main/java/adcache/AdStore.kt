package adcache

/** The ad cache's store: loaded ads by their config key. */
class AdStore {
    val ads = HashMap<String, Any>()
}
