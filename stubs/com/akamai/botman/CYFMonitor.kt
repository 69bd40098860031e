// Stand-in for the bot-defence sensor SDK (not served by the registry): it collects no device
// signals, so the sensor data it hands the sign-in calls is empty.
package com.akamai.botman

object CYFMonitor {
    @JvmStatic
    fun getSensorData(): String? = ""
}
