/*
 * Builds one fixed user-agent string from app, Android and device details when constructed, and
 * returns that same string on every call.
 */
package com.meltetec.autolyse

class AndroidUserAgentProvider(
    appName: String,
    appVersionName: String,
    androidSdkVersion: String,
    deviceModel: String,
    appBuildNumber: String,
    isDebug: Boolean
) : UserAgentProvider {
    @JvmField
    val userAgent: String = buildString {
        append(appName)
        append('/')
        append(appVersionName)
        append(" (Linux; U; Android ")
        append(androidSdkVersion)
        append("; ")

        append("Device/")
        append(deviceModel)

        append(" Build/")
        append(appBuildNumber)

        append(" Debug/")
        append(isDebug)
        append(")")
    }

    override fun userAgent(): String = userAgent
}
