package adstate

/** Where the app's full-screen ad stands (AdStateTracker). */
enum class AdState { IDLE, SHOWN }

/** The app-wide full-screen ad state: set when a resume ad is on screen. */
object AdStateTracker {
    @Volatile
    @JvmStatic
    var state: AdState = AdState.IDLE
}
