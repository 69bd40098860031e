/*
 * Maps a paged JSON response to its outreaches list and its total_items count, which is private.
 */
package com.meltetec.android.mcm.ui.home.master.campaigns

import com.google.gson.annotations.SerializedName

data class OutreachPagedResponse(
  @SerializedName("outreaches")
  val outreaches: List<Outreach>,
  @SerializedName("total_items")
  private val totalItems: Int
)
