/*
 * Connection state of one social platform; hasPermissions and profiles are nullable, and Gson
 * leaves them null when the JSON keys are missing.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

data class SocialNetworkPlatform(
    @SerializedName("is_connected") val isConnected: Boolean,
    @SerializedName("has_permissions") val hasPermissions: Boolean?,
    @SerializedName("connection_status") val connectionStatus: String,
    val profiles: List<SocialNetworkProfile>?
)
