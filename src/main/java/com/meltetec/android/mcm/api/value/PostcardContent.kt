/*
 * Holds the front and back image URLs read from snake_case keys; both start empty and stay
 * mutable.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

data class PostcardContent(
  @SerializedName("front_image_url") var frontCardUrl: String = "",
  @SerializedName("back_image_url") var backCardUrl: String = ""
)
