package app.ads.tracking

/** A done-action for an ad (re)load that nobody waits on: kind 2, the full-screen native's refill. */
class TrackingRunnable(private val kind: Int) : Runnable {
    override fun run() {}
}
