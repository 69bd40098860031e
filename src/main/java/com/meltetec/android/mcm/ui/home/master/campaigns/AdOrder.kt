/*
 * Holds ad order amounts that Gson reads from the JSON fields total_due and credits_available.
 */
package com.meltetec.android.mcm.ui.home.master.campaigns

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AdOrder(
  @SerializedName("total_due")
  val totalDue: Double,
  @SerializedName("credits_available")
  private val creditsAvailable: Double
) : Serializable
