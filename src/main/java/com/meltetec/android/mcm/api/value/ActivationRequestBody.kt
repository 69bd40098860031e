/*
 * Gson body carrying account_id and login_id as numeric JSON fields.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

data class ActivationRequestBody(
  @SerializedName("account_id")
  val accountId: Long,

  @SerializedName("login_id")
  val loginId: Long,
)
