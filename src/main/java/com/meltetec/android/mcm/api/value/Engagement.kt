/*
 * Contact engagement parsed from JSON: a typed level, email engagement text, and e-commerce
 * engagement that may be null.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

data class Engagement(
        @SerializedName("engagement_level") val engagementLevel: EngagementLevel,
        @SerializedName("email_engagement") val emailEngagement: String,
        @SerializedName("ecommerce_engagement") val ecommerceEngagement: String?
)
