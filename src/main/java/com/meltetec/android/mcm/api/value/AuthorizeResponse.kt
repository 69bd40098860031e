/*
 * Gson maps total_items to totalItems and fills usernames as an ArrayList.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class AuthorizeResponse(
    @SerializedName("total_items") val totalItems: Int,
    val usernames: ArrayList<String>
)
