package app.onboarding.config

/**
 * The background is nullable; isOutlineButton is independent of it.
 */
data class ButtonUiConfig @JvmOverloads constructor(
    val text: TextStyle,
    val background: BackgroundUiConfig?,
    val isOutlineButton: Boolean = false
) {
    /** Java callers pass the default-argument mask instead of isOutlineButton. */
    constructor(text: TextStyle, background: BackgroundUiConfig?, defaultsMask: Int) : this(text, background)
}
