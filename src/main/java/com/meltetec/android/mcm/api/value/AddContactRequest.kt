/*
 * Gson body for adding a contact; being Serializable, its map and list values must also be
 * serializable when written that way.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AddContactRequest(
  @SerializedName("email_address")
  val emailAddress: String,
  val status: UpdateContactStatus,
  @SerializedName("merge_fields")
  val mergeFields: Map<String, Any>,
  val interests: Map<String, Any>,
  val tags: List<String>,
  val vip: Boolean,
) : Serializable
