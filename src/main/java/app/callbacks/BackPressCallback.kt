package app.callbacks

import androidx.activity.OnBackPressedCallback

/**
 * Back is held while a screen runs its own flow (kind 2 the splash, kind 0 applying a language):
 * the press is consumed and nothing happens; the flow moves on by itself.
 */
class BackPressCallback(enabled: Boolean, private val kind: Int) : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() {}
}
