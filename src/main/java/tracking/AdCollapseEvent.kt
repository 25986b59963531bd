package tracking

/** A collapsible banner shown in container viewId: ratio is the screen share it takes when open. */
class AdCollapseEvent(ratio: Float, viewId: Int) : ViewRecord(ratio, viewId)
