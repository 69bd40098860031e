/*
 * Value classes that Gson fills from a JSON response holding one account. SerializedName maps each
 * snake_case key to a camelCase property. Nested JSON objects become their own classes. Properties
 * typed with a question mark may come back null.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

data class RootResponse(
    val account: Account
) {
    /**
     * Properties without SerializedName, such as email, role and terms, must match their JSON keys
     * exactly. featureFlags is kept as a raw JsonObject, so flag keys need no fixed schema.
     */
    data class Account(
        @SerializedName("account_name") val accountName: String,
        val email: String,
        @SerializedName("user_id") val userId: Long,
        @SerializedName("first_name") val firstName: String,
        @SerializedName("last_name") val lastName: String,
        val username: String,
        @SerializedName("avatar_url") val avatarUrl: String,
        val role: Role,
        @SerializedName("user_type") val userType: String?,
        @SerializedName("ad_platform_tos") val adPlatformTos: AdPlatformTos,
        @SerializedName("contact") val contactInfo: ContactInfo,
        @SerializedName("feature_flags") val featureFlags: JsonObject?,
        @SerializedName("is_ecomm") val isEcommerceAccount: Boolean,
        val logo: Logo?,
        val authz: Authz?,
        @SerializedName("monthly_plan") val monthlyPlan: String?,
        @SerializedName("member_since") val memberSince: DateTime,
        @SerializedName("use_whole_audience_pricing") val wholeAudience: Boolean,
        val terms: Terms,
        @SerializedName("can_import") val canImport: Boolean,
        @SerializedName("can_send") val canSend: Boolean,
        @SerializedName("editor_preference") val editorPreference: String?,
    )

    data class AdPlatformTos(
        val google: Boolean,
        val facebook: Boolean,
    )

    data class Feature(
        @SerializedName("feature_name") val featureName: String,
        @SerializedName("is_unrestricted") val isUnrestricted: Boolean,
    )

    /**
     * Wraps the features array, so each named feature carries its own unrestricted flag.
     */
    data class FeaturePolicy(
        @SerializedName("features") val features: List<Feature>
    )
}
