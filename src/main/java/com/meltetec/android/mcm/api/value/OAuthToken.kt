/*
 * The login token and account profile, decoded by Gson from snake_case JSON keys. It implements
 * Serializable so it can be written whole, which requires its Role and ContactInfo fields to be
 * serializable as well.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

import org.joda.time.DateTime

import java.io.Serializable

data class OAuthToken(
    @SerializedName("unique_id") val uniqueId: String,
    @SerializedName("user_id") val userId: Long,
    val token: String,
    @SerializedName("viewer_token") val viewerToken: String,
    @SerializedName("dc") val dataCenter: String,
    @SerializedName("account_setup_complete") val accountSetupComplete: Boolean,
    @SerializedName("activated") val activated: Boolean,
    @SerializedName("can_login") val canLogin: Boolean,
    @SerializedName("account_name") val accountName: String,
    val role: Role,
    @SerializedName("pro_enabled") val proEnabled: Boolean,
    @SerializedName("last_login") val lastLogin: DateTime?,
    @SerializedName("total_subscribers") val totalSubscribers: Int,
    val contact: ContactInfo?
) : Serializable
