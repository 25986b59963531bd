package app.util

/** When the start page's last page was last acted on, to drop repeated taps. */
object ClickThrottle {
    @JvmField
    var lastClickTime: Long = 0L
}
