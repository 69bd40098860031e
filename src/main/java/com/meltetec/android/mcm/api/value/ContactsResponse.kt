/*
 * Holds one list's contacts as Gson maps them, plus the API's total item count.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

data class ContactsResponse(
    val members: List<Contact> = emptyList(),
    @SerializedName("list_id")
    val listId: String,
    @SerializedName("total_items")
    val totalItems: Int
)
