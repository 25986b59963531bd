package events

/** What the full-screen native tells the ad tracker. */
enum class AdEventType {
    AD_SHOWN,
}
