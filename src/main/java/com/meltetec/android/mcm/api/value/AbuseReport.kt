/*
 * Gson model for one abuse report; SerializedName maps snake_case JSON keys, so list_id fills
 * audienceId and date stays a raw string.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

data class AbuseReport(
  val id: String,

  @SerializedName("email_id")
  val emailId: String,

  @SerializedName("email_address")
  val emailAddress: String,

  @SerializedName("merge_fields")
  val mergeFields: Map<String, Any>,

  @SerializedName("list_id")
  val audienceId: String,

  val vip: Boolean,

  @SerializedName("date")
  val rawDateTime: String,
)
