package adconfig

/** Side of the AdChoices badge (NativeAdOptions.ADCHOICES_TOP_LEFT / TOP_RIGHT). */
enum class AdPosition {
    LEFT,
    RIGHT,
}
