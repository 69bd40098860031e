package com.meltetec.android.mcm.ui.home.detail.ad

import java.io.Serializable

/**
 * javascript payload that comes back from isFinished callback to describe the slat view state/info
 */
data class SlatFinishedPayload(
  val reload: Boolean,
  val cvv: String
) : Serializable
