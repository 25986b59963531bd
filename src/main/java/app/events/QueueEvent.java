package app.events;

/** A full-screen ad shown, as tracking.AdEventTracker records it. */
public enum QueueEvent {
    SHOWN,
    INTERSTITIAL,
    APP_OPEN
}
