/*
 * One page of segments plus the total_items count from the response.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

data class SegmentPagedResponse(
  @SerializedName("segments")
  val segments: List<Segment>,
  @SerializedName("total_items")
  val totalItems: Int,
)
