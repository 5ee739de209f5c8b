/*
 * Keeps networkState holding whether the active network offers internet. It is seeded at
 * construction and updated by a default-network callback registered in init.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import kotlinx.coroutines.flow.MutableStateFlow

/** Connectivity monitor: networkState follows the default network through NetworkChangeCallback. */
class NetworkBuilder(context: Context) {
    private val connectivity = context.getSystemService(ConnectivityManager::class.java)

    /**
     * Declared before init, so the flow exists before the callback is registered and can write to
     * it.
     */
    val networkState = MutableStateFlow(isConnected())

    init {
        connectivity?.registerDefaultNetworkCallback(NetworkChangeCallback(this))
    }

    fun isConnected(): Boolean {
        // A missing ConnectivityManager, no active network, or no capabilities all read as
        // disconnected.
        val caps = connectivity?.let { it.getNetworkCapabilities(it.activeNetwork) } ?: return false
        return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
