package app.splash

/**
 * The extra ad the splash may show (remote splash_additional_ad_type = code): none, a banner, or a
 * small/medium/large native (the native size follows the ordinal).
 */
enum class SplashAdType(val code: Int) {
    NONE(0), BANNER(1), NATIVE_SMALL(2), NATIVE_MEDIUM(3), NATIVE_LARGE(4);

    val isEnabled: Boolean get() = this != NONE
}
