/*
 * Tracking names for an action page's done and skip buttons.
 */
package app.onboarding.config

data class ActionPageTrackingConfig(
    val btnDoneName: String = "done",
    val btnSkipName: String = "skip"
)
