package adconfig

/**
 * Native ad template. The first twelve are in the order the layout code switches on
 * (NativeHelper.getLayoutRes / cornerRadius / applyMargins, NativeAdBinder): 0, 4 medium with
 * media; 1 medium without media; 2 large; 3, 5 small; 6 large auto layout; 7 classic auto layout;
 * 8 large new; 9 full screen; 10, 11 the collapsible banner expanded and collapsed.
 */
enum class AdType {
    MEDIUM,
    MEDIUM_NO_MEDIA,
    LARGE,
    SMALL,
    MEDIUM_FULL_CLICK,
    SMALL_FULL_CLICK,
    LARGE_AUTO_LAYOUT,
    CLASSIC_AUTO_LAYOUT,
    LARGE_NEW,
    FULL_SCREEN,
    COLLAPSIBLE_EXPANDED,
    COLLAPSIBLE_COLLAPSED,
    /** Collapsible native: shown expanded, then collapses (native_large_view container). */
    COLLAPSIBLE,
    TINY,
    BIG,
    BIG_DOUBLE,
    SMALL_ROW,
    SMALL_COLUMN,
    ;

    /** Ads of this type serve screen transitions: kept apart (NativeAdRepository's priority queue). */
    fun isPriority(): Boolean = this == FULL_SCREEN
}
