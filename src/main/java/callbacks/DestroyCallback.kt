package callbacks

import app.ads2.NativeAdSession

/**
 * Runs when a screen is destroyed (AdsUtils.observeLifecycleDestroy); kind says whose. Kind 23: a
 * list's native session lets go of the destroyed screen's RecyclerView, so late ad loads touch no
 * dead views (the slots' ads stay with the view model, which clears them).
 */
class DestroyCallback(private val target: Any?, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            23 -> (target as NativeAdSession).recyclerView = null
        }
    }
}
