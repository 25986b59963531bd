package adformat

/** A loaded full-screen ad as the ad cache keeps it (ContentHolder kind 7). */
interface AdItem
