/*
 * Builds a flow of internet availability for the Context in owner.first: it sends the current
 * state once, then the callback's updates, and unregisters the callback when the collector stops.
 */
package app.recovery

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import app.ads.AdBinding
import androidx.core.content.ContextCompat
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow

fun networkStatusFlow(owner: AdBinding) = callbackFlow {
    val connectivityManager = ContextCompat.getSystemService(
        owner.first as Context,
        ConnectivityManager::class.java
    )
    // Without a ConnectivityManager the flow emits a single false and completes.
    if (connectivityManager == null) {
        trySend(element = false)
        close(cause = null)
        return@callbackFlow
    }

    val networkCallback = NetworkAvailabilityCallback(producerScope = this)
    val request = NetworkRequest.Builder()
        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        .build()
    connectivityManager.registerNetworkCallback(
        request,
        networkCallback
    )
    // Read after registering the callback, so a change between registration and this read isn't
    // lost.
    val activeNetworkInfo = connectivityManager.activeNetwork?.let {
        connectivityManager.getNetworkCapabilities(it)
    }
    trySend(
        element = activeNetworkInfo?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            ?: false
    )

    awaitClose {
        connectivityManager.unregisterNetworkCallback(
            networkCallback
        )
    }
}
