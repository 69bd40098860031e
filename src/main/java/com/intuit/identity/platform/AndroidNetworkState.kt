/*
 * Reports the device's current connection type by asking Android's ConnectivityManager about the
 * active network. getConnectionType first calls isNetworkAvailable, then looks up the active
 * network's capabilities again to choose a transport.
 */
package com.intuit.identity.platform

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

class AndroidNetworkState(val context: Context) : NetworkState {

    fun isNetworkAvailable() : Boolean {
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java) ?: return false
        // A missing service or no active network both count as unavailable.
        val activeNetwork = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return false
        return activeNetwork.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }


    override fun getConnectionType(): NetworkState.ConnectionType {
        if(!isNetworkAvailable()){
            return NetworkState.ConnectionType.None
        }
        // If this second lookup fails after the availability check passed, the result is Unknown
        // rather than None.
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java) ?: return NetworkState.ConnectionType.Unknown
        val activeNetwork = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return NetworkState.ConnectionType.Unknown
        // Cellular is tested first, so a network reporting both cellular and Wi-Fi transports is
        // returned as Cellular.
        return when {
            activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                NetworkState.ConnectionType.Cellular
            }
            activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                NetworkState.ConnectionType.Wifi
            }
            activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
                NetworkState.ConnectionType.Ethernet
            }
            else -> {
                NetworkState.ConnectionType.Unknown
            }
        }
    }
}
