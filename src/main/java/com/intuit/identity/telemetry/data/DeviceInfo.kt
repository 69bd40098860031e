package com.intuit.identity.telemetry.data

/**
 * The device and its operating system, as sent in the standard request headers.
 */
interface DeviceInfo {
    val osVersionName: String
    val osVersionCode: Int
    val manufacturerName: String
    val modelName: String
    val platformName: String
}
