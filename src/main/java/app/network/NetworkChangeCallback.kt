/*
 * Mirrors network availability into owner.networkState: true when a network appears, the INTERNET
 * capability when capabilities change, and whatever owner.isConnected() reports on loss.
 */
package app.network

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

class NetworkChangeCallback(
    val owner: NetworkBuilder
) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        owner.networkState.value = true
    }

    override fun onCapabilitiesChanged(network: Network, caps: NetworkCapabilities) {
        owner.networkState.value = caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    override fun onLost(network: Network) {
        owner.networkState.value = owner.isConnected()
    }
}
