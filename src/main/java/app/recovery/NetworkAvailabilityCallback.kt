/*
 * Network callback that feeds a producer: it tracks the networks currently available, sends true
 * on each arrival, and on each loss sends whether any tracked network remains.
 */
package app.recovery

import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.channels.ProducerScope

class NetworkAvailabilityCallback(private val producerScope: ProducerScope<Boolean>) :
    ConnectivityManager.NetworkCallback() {
    private val activeNetworks = mutableSetOf<Network>()

    override fun onAvailable(network: Network) {
        activeNetworks.add(element = network)
        producerScope.trySend(true)
    }

    override fun onLost(network: Network) {
        activeNetworks.remove(element = network)
        producerScope.trySend(element = activeNetworks.isNotEmpty())
    }
}
