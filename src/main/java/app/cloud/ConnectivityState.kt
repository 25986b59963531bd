package app.cloud

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import app.recovery.NetworkAvailabilityCallback
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate

/**
 * Whether the device has an internet connection, as a flow (second): the network-status role the
 * cloud view models are handed (the shrinker merged it into app.ads.AdBinding kind 6).
 */
class ConnectivityState(context: Context) {
    val first: Any? = context

    @JvmField
    val second: Flow<Boolean?> = callbackFlow {
        val manager = context.getSystemService(ConnectivityManager::class.java)
        if (manager == null) {
            trySend(false)
            close()
            return@callbackFlow
        }
        val callback = NetworkAvailabilityCallback(this)
        manager.registerNetworkCallback(
            NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(),
            callback
        )
        trySend(manager.activeNetwork?.let { manager.getNetworkCapabilities(it) }
            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false)
        awaitClose { manager.unregisterNetworkCallback(callback) }
    }.conflate()

    /** Connected (the Google Drive screen's name). */
    val backupRecoveryFeature: Flow<Boolean?> get() = second

    /** Connected (the Dropbox screen's name). */
    val bannerLoaded: Flow<Boolean?> get() = second
}
