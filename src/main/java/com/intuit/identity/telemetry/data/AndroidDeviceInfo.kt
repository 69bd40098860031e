/*
 * Reports OS version, manufacturer, model and a fixed platform name taken from android.os.Build.
 */
package com.intuit.identity.telemetry.data

import android.os.Build

object AndroidDeviceInfo : DeviceInfo {
    override val osVersionName = Build.VERSION.RELEASE

    override val osVersionCode = Build.VERSION.SDK_INT

    override val manufacturerName = Build.MANUFACTURER

    override val modelName = Build.MODEL

    override val platformName = "Android"
}
