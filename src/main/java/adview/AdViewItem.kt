package adview

/** A loaded in-view ad as the ad cache keeps it (ContentHolder's other ad kinds). */
interface AdViewItem
