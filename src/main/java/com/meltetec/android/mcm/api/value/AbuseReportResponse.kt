/*
 * Gson model for a page of abuse reports plus the total_items count.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

data class AbuseReportResponse(
  @SerializedName("abuse_reports")
  val abuseReports: List<AbuseReport>,

  @SerializedName("total_items")
  val totalItems: Int
)
