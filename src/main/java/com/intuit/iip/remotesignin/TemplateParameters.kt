/*
 * Gson target holding the values that fill a consent template, such as IP address, username,
 * location, device and start time, each bound to its JSON key.
 */
package com.intuit.iip.remotesignin

import com.google.gson.annotations.SerializedName

import java.util.Date

/**
 * All fields are nullable with null defaults; the private ones are parsed but not readable outside
 * this class.
 */
data class TemplateParameters(
    @SerializedName("ipAddr") val ipAddress: String? = null,
    @SerializedName("username") val username: String? = null,
    @SerializedName("addressCity") val city: String? = null,
    @SerializedName("addressRegion") val region: String? = null,
    @SerializedName("addressCountryCode") private val countryCode: String? = null,
    @SerializedName("addressPostalCode") private val postalCode: String? = null,
    @SerializedName("addressNumber") private val number: String? = null,
    @SerializedName("addressStreet") private val street: String? = null,
    @SerializedName("deviceName") val deviceName: String? = null,
    @SerializedName("userAgent") val userAgent: String? = null,
    @SerializedName("initializationTime") val initTime: Date? = null,
    @SerializedName("intuitDeviceId") private val deviceId: String? = null
)
