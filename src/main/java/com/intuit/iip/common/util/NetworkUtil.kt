package com.intuit.iip.common.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

/**
 * This class is used to verify whether the Internet connection is available
 */
internal object NetworkUtil {

    /**
     * This method returns a boolean containing the value of whether Internet connection is available or not.
     * @param context The context which will be used to fetch the device state.
     * @return Returns whether Internet connection is available or not.
     */
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = connectivityManager.getNetworkCapabilities(
            connectivityManager.activeNetwork
        )

        // With no active network, capabilities is null and the result is false. Only the INTERNET
        // capability is checked, not whether the connection was validated.
        return capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

    }

    /**
     * This method returns a String containing the value of the type of network connection if it exists or none if there isn't one available.
     * @param context The context which will be used to fetch the device state.
     * @return Returns a String containing the type of one of the following options: unknown, disconnected, cellular, wifi, or wiredEthernet.
     */
    fun getNetworkConnectionType(context: Context): String {
        // The manager is queried again below. If the network drops between the two calls,
        // capabilities can be null and UNKNOWN is returned.
        if (isNetworkAvailable(context)) {
            val connectivityManager: ConnectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork: Network? = connectivityManager.activeNetwork
            val capabilities: NetworkCapabilities? =
                connectivityManager.getNetworkCapabilities(activeNetwork)
            return when {
                capabilities == null -> Connection.UNKNOWN.connectionType
                // Order matters. A network reporting both Wi-Fi and cellular transports is
                // reported as "wifi".
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> Connection.WIFI.connectionType
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> Connection.CELLULAR.connectionType
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> Connection.ETHERNET.connectionType
                else -> Connection.UNKNOWN.connectionType
            }
        } else {
            return Connection.NONE.connectionType
        }
    }

    /**
     * connectionType is the reported value. NONE reports "disconnected", not "none".
     */
    enum class Connection(val connectionType: String) {
        UNKNOWN("unknown"),
        NONE("disconnected"),
        CELLULAR("cellular"),
        WIFI("wifi"),
        ETHERNET("wiredEthernet")
    }
}
