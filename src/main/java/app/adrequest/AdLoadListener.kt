package app.adrequest

/** Told when a cached ad finished loading (ContentHolder kinds 7/else store it in the cache). */
interface AdLoadListener {
    fun onAdLoaded()
}
