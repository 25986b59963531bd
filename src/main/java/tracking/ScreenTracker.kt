package tracking

/**
 * The screen whose ads were last shown: a screen opening afresh forgets it (reset/setLastScreen),
 * a screen resuming becomes it (track/onScreenResumed). Ads that follow the user across screens
 * (the collapsible banner) reload when the screen changed.
 */
class ScreenTracker {
    @Volatile
    var lastScreen: String? = null
        private set

    @Volatile
    var changed: Boolean = false
        private set

    fun setLastScreen(screen: String?) {
        changed = screen != lastScreen
        lastScreen = screen
    }

    fun reset(screen: String?) = setLastScreen(screen)

    fun onScreenResumed(screen: String) = setLastScreen(screen)

    fun track(screen: String) = setLastScreen(screen)
}
