package adconfig

/**
 * Media orientation of a native ad (or the one a load asks for). NativeAdUtils.toSizeCode maps
 * the ordinals to NativeAdOptions media aspect ratios: ALL and NONE -> ANY (1), PORTRAIT -> 3,
 * LANDSCAPE -> 2.
 */
enum class AdOrientation {
    ALL,
    PORTRAIT,
    LANDSCAPE,
    NONE,
}
