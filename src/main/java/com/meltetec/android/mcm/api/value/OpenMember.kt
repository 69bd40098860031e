package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

/**
 * emailId is read from email_id and audienceId from list_id, so renaming a property needs its
 * SerializedName kept.
 */
data class OpenMember(
    @SerializedName("email_id")
    val emailId: String,
    /* Email address for a subscriber. */
    @SerializedName("email_address")
    val emailAddress: String,
    /* The number of times the recipient opened the campaign. */
    @SerializedName("opens_count")
    val opensCount: Int,
    /* The number of times the recipient opened the campaign, excluding proxy opens. */
    @SerializedName("proxy_excluded_opens_count")
    val proxyExcludedOpensCount: Int,
    /* A VIP contact. */
    val vip: Boolean,
    /* The unique id for the list. */
    @SerializedName("list_id")
    val audienceId: String
)
