package tracker.impl

import androidx.work.Logger
import androidx.work.impl.constraints.NetworkState
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object NetworkStateHelper {

    val TAG: String = Logger.tagWithPrefix("NetworkStateTracker")

    /**
     * @return The state of the current default network connection
     */
    val ConnectivityManager.activeNetworkState: NetworkState
        get() {
            val networkInfo = getActiveNetworkInfo()
            // With no active network info, the state reads as disconnected and roaming.
            val connected = (networkInfo != null) && networkInfo.isConnected
            var validated = false
            // Reading capabilities can throw SecurityException; the state is then reported as
            // unvalidated instead of failing.
            try {
                val capabilities = getNetworkCapabilities(activeNetwork)
                validated = (capabilities != null) &&
                        capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            } catch (exception: SecurityException) {
                Logger.get().error(TAG, "Unable to validate active network", exception)
            }
            // Metered is read from the manager even when no network is active.
            val metered = isActiveNetworkMetered
            val notRoaming = (networkInfo != null) && !networkInfo.isRoaming
            return NetworkState(
                connected,
                validated,
                metered,
                notRoaming
            )
        }

}
