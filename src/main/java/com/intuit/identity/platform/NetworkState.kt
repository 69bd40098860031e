/*
 * Lets callers get the connection type without depending on a platform.
 */
package com.intuit.identity.platform

interface NetworkState {
    enum class ConnectionType {
        None,
        Unknown,
        Cellular,
        Wifi,
        Ethernet
    }

    fun getConnectionType(): ConnectionType
}
