package com.base.ads.admob.nativead

import app.manager.AdManager

class StaleAdFilter(
    private val minLoadedTime: Long,
) : (LoadedAd) -> Boolean {
    override fun invoke(it: LoadedAd): Boolean {
        AdManager.instance()
        // True for ads loaded before minLoadedTime, ads that have expired, or ads already used.
        return it.loadedAt < minLoadedTime || it.isExpired() || it.used
    }

    /** The repository's form: kind tells the queue (0 normal, 1 priority); the test is the same. */
    constructor(minLoadedTime: Long, @Suppress("UNUSED_PARAMETER") kind: Int) : this(minLoadedTime)
}
