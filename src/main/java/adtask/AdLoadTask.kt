package adtask

/** One cached-ad load: the store it fills, the ad's config (its key) and the loaded ad. */
class AdLoadTask(val store: Any?, val config: Any?, var ad: Any?)
