/*
 * Exact-match contact search result; the JSON key members maps to contacts, with a total count.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

data class ContactsSearchExactMatches(
    @SerializedName("members")
    val contacts: List<Contact>,
    @SerializedName("total_items")
    val totalItems: Int
)
