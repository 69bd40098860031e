/*
 * Checks how AndroidNetworkState maps the active network's capabilities to a connection type. The
 * capabilities are set through Robolectric's connectivity shadows. Cellular is reported when both
 * cellular and Wi-Fi transports are present, and None when the internet capability is missing.
 */
package com.intuit.identity.platform

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class AndroidNetworkStateTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val connectivityManager = context.getSystemService(ConnectivityManager::class.java)

    /**
     * Replaces the capabilities of the current active network. Internet defaults to true, so a
     * test names only the transports it needs.
     */
    private fun activeNetworkWith(vararg transports: Int, internet: Boolean = true) {
        val capabilities = ShadowNetworkCapabilities.newInstance()
        transports.forEach { shadowOf(capabilities).addTransportType(it) }
        if (internet) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.activeNetwork, capabilities)
    }

    @Test
    fun cellularWinsOverWifiWhenBothCarryTheNetwork() {
        activeNetworkWith(NetworkCapabilities.TRANSPORT_WIFI, NetworkCapabilities.TRANSPORT_CELLULAR)
        assertEquals(NetworkState.ConnectionType.Cellular, AndroidNetworkState(context).getConnectionType())
    }

    @Test
    fun noInternetCapabilityMeansNoConnection() {
        // A Wi-Fi transport without the internet capability does not count as connected.
        activeNetworkWith(NetworkCapabilities.TRANSPORT_WIFI, internet = false)
        assertEquals(NetworkState.ConnectionType.None, AndroidNetworkState(context).getConnectionType())
    }
}
