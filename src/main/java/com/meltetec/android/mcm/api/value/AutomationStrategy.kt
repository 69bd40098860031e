/*
 * Lists the automation strategies, each with the wire name Gson uses to read and write it.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

enum class AutomationStrategy {
  @SerializedName("") POSTCARD,
  @SerializedName("abandoned_cart") ABANDONED_CART,
  @SerializedName("recurring") RECURRING_BULK,
}
