package app.onboarding.config

/**
 * The background is nullable; isOutlineButton is independent of it.
 */
data class ButtonUiConfig(
    val text: TextStyle,
    val background: BackgroundUiConfig?,
    val isOutlineButton: Boolean = false
)
