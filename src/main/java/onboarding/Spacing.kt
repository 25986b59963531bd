package onboarding

/** The start page's dots: gap between dots and dot radius, in pixels. */
data class Spacing(val spacing: Int, val radius: Int)
