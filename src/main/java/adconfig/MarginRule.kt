package adconfig

/**
 * One margin a native template gets from NativeAdConfig.paddingScale / bottomSpacing.
 * flags: 1 top, 2 bottom, 4 start, 8 end. minPx: floor in px (-1 none). mode bit 2: the bottom
 * margin also takes bottomSpacing. The margin is factor * paddingScale.
 */
class MarginRule @JvmOverloads constructor(
    @JvmField val viewId: Int = 0,
    @JvmField val flags: Int = 0,
    @JvmField val minPx: Int = -1,
    @JvmField val mode: Int = 2,
    @JvmField val factor: Float = 1f,
)
