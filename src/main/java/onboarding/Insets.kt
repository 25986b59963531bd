package onboarding

/** Padding in pixels, e.g. of the start page's next button. */
data class Insets(val left: Int, val top: Int, val right: Int, val bottom: Int)
