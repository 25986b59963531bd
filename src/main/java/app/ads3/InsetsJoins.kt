package app.ads3

import android.view.View
import android.view.Window
import androidx.core.view.WindowInsetsControllerCompat
import app.adapters.CompatHolder

// ResumeSplashDialog reaches androidx.core's WindowInsetsControllerCompat through its shrunk names:
// s0_2/t0_2/u0_2(window, holder) are its API-level implementations (the holder wraps the
// dialog's view, as SoftwareKeyboardControllerCompat does), m(types) = hide(types), y() = the
// system bars come back by a swipe only.

/** WindowInsetsControllerCompat for [window] and the view [holder] wraps (it picks the API level's implementation). */
internal fun insetsControllerFor(window: Window, holder: CompatHolder): WindowInsetsControllerCompat =
    WindowInsetsControllerCompat(window, holder.target as View)

internal fun WindowInsetsControllerCompat.m(types: Int) = hide(types)

internal fun WindowInsetsControllerCompat.y() {
    systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
}
