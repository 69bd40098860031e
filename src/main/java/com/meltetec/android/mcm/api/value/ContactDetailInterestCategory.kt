/*
 * Gson model of an interest category: title, display_order and its nested interests.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

data class ContactDetailInterestCategory(
    val id: String,
    val title: String,

    @SerializedName("display_order")
    val displayOrder: Int,

    val interests: List<ContactDetailInterest>,
)
