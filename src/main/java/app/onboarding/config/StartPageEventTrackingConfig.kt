package app.onboarding.config

/**
 * Default event names for the start page buttons and the screen prefix.
 */
data class StartPageEventTrackingConfig(
    val eventScreenPrefix: String = "start_page_item_",
    val eventBtnStartName: String = "get_started",
    val eventBtnNextName: String = "next",
    val eventBtnFinalName: String = "done"
) {
    /** All defaults (Java callers pass the default-argument mask). */
    constructor(defaultsMask: Int) : this()
}
