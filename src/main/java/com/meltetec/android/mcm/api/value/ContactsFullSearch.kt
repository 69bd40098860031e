/*
 * Gson model of contact search results, read from the JSON "members" key.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

data class ContactsFullSearch(
    @SerializedName("members")
    val contacts: List<Contact>,
    @SerializedName("total_items")
    val totalItems: Int,
)
