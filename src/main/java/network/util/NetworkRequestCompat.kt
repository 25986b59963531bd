/*
 * Value wrapper around a possibly null NetworkRequest. Two wrappers are equal when their wrapped
 * requests are equal, a null request hashes to 0, and toString shows the wrapped request.
 */
package network.util

import android.net.NetworkRequest
import logging.TagLogger

class NetworkRequestCompat(
    val wrapped: NetworkRequest?
) {
    companion object {
        val TAG: String = TagLogger.tagWithPrefix("NetworkRequestCompat")
    }

    override fun hashCode(): Int {
        return wrapped?.hashCode() ?: 0
    }

    override fun equals(other: Any?):Boolean {
        if (this===other) return true
        if (other !is NetworkRequestCompat) return false
        val otherNetworkCallbackCompat = other as NetworkRequestCompat
        return if (this.wrapped != otherNetworkCallbackCompat.wrapped) false else true
    }

    override fun toString(): String {
        return "NetworkRequestCompat(wrapped=$wrapped)"
    }
}
