package v4

import tracking.ViewRecord

/** A banner shown in container viewId, taking ratio of the screen. */
class BannerDisplayInfo(ratio: Float, viewId: Int) : ViewRecord(ratio, viewId)
