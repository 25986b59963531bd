package app.ads4

/** What the application supplies to the ad set-up: ids, remote-config fetch interval and key prefix. */
interface AdConfigProvider {
    /** The start page's native ad unit; empty uses the built-in one. */
    val startPageAdId: String

    /** Minimum remote-config fetch interval in ms. */
    val fetchInterval: Long

    /** Put before every remote-config key of an ad id. */
    val configKeyPrefix: String
}
