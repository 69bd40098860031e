/*
 * Request body holding an optional DateTime, sent under schedule_time.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

import org.joda.time.DateTime

data class ScheduleCampaignRequest(
  @SerializedName("schedule_time")
  val scheduleTime: DateTime?,
)
