package tracking

/**
 * An ad shown in a view of a screen: ratio is how much of the screen it takes (a full-screen ad is
 * 1.0, a banner about 0.1), viewId the container it is shown in.
 */
open class ViewRecord(val ratio: Float, val viewId: Int)

/** An in-screen ad's impression (native or banner) in container viewId. */
class AdImpressionEvent(ratio: Float, viewId: Int) : ViewRecord(ratio, viewId) {
    /** A list row's container, which may be gone: View.NO_ID then. */
    constructor(ratio: Float, viewId: Int?) : this(ratio, viewId ?: android.view.View.NO_ID)
}
